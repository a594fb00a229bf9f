/*
 * Turns a click on a product image in the home list's category rows into a product id and passes
 * it to HomeListAdapter.openProductDetail. Each click rereads host.dataList. Row 0's "people"
 * entry feeds the item1 images and row 4's "mask" entry feeds the item4 images. The item2 images
 * read whichever row position is tagged on the clicked view's parent. The clicked view's id alone
 * decides which list and index are read.
 */
package com.sysatro.home;

import android.view.View;

import com.sysatro.R;
import com.sysatro.entity.HomeJsonData;

/**
 * <p>主页面列表分类商品项目（Specific与General）ViewHolder处理分类项目点击事件的监听器类</p>
 */
class CategoryClickListener implements View.OnClickListener{
    /**
     * Read again on every click, so each click sees the current dataList.
     */
    final HomeListAdapter host;

    CategoryClickListener(HomeListAdapter host){
        this.host = host;
    }
    @Override
    public void onClick(View v) {
        String productId = null;
        // The cast needs row 0's "people" value to be a SpecificCategoryRecommend, and because it
        // runs before the switch it happens on every click, even for item2 or item4 images.
        HomeJsonData.SpecificCategoryRecommend item1Recommend =
                (HomeJsonData.SpecificCategoryRecommend)host.dataList.get(0).get("people");
        // Index 4 of dataList and its "mask" entry are also looked up on every click, whichever
        // image was hit.
        HomeJsonData.GeneralCategoryRecommend item4Recommend =
                (HomeJsonData.GeneralCategoryRecommend)host.dataList.get(4).get("mask");
        // A strip image's parent carries the position of its row; the other images' parents carry none.
        Object row = ((View) v.getParent()).getTag();
        // A null or non-Integer tag falls back to 0; for example, a tag of 3 gives position 3, and
        // no tag gives 0.
        int selectedPosition = row instanceof Integer ? (Integer) row : 0;
        HomeJsonData.SpecificCategoryRecommend specificCategoryRecommend = null;
        HomeJsonData.GeneralCategoryRecommend generalCategoryRecommend = null;
        // Only position 1 is read as a SpecificCategoryRecommend under "people". Every other
        // position, 0 included, is read as a GeneralCategoryRecommend under "mask", so exactly one
        // of the two locals above stays null.
        if (selectedPosition == 1){
            specificCategoryRecommend= (HomeJsonData.SpecificCategoryRecommend)host.dataList.get(selectedPosition).get("people");
        }else{
            generalCategoryRecommend = (HomeJsonData.GeneralCategoryRecommend) host.dataList.get(selectedPosition).get("mask");
        }
        // An id with no case here does nothing, leaving productId null and opening no page. Each
        // case needs its index to exist in the list it reads; for example, item2_product8 needs at
        // least eight items.
        switch (v.getId()){
            // The item1 images do not follow list order: product1 to product5 read indices 0, 3,
            // 1, 2 and 4 of row 0's items.
            case R.id.item1_product1:
                productId = item1Recommend.getItems().get(0).getProductId();
                host.openProductDetail(productId);
                break;
            case R.id.item1_product2:
                productId = item1Recommend.getItems().get(3).getProductId();
                host.openProductDetail(productId);
                break;
            case R.id.item1_product3:
                productId = item1Recommend.getItems().get(1).getProductId();
                host.openProductDetail(productId);
                break;
            case R.id.item1_product4:
                productId = item1Recommend.getItems().get(2).getProductId();
                host.openProductDetail(productId);
                break;
            case R.id.item1_product5:
                productId = item1Recommend.getItems().get(4).getProductId();
                host.openProductDetail(productId);
                break;
            // For item2, productN reads index N-1 from whichever recommend was set above; for
            // example, tag 2 with item2_product3 reads index 2 of row 2's general items.
            case R.id.item2_product1:
                if(selectedPosition == 1){
                    productId = specificCategoryRecommend.getItems().get(0).getProductId();
                }else{
                    productId = generalCategoryRecommend.getItems().get(0).getProductId();
                }
                host.openProductDetail(productId);
                break;
            case R.id.item2_product2:
                if(selectedPosition == 1){
                    productId = specificCategoryRecommend.getItems().get(1).getProductId();
                }else{
                    productId = generalCategoryRecommend.getItems().get(1).getProductId();
                }
                host.openProductDetail(productId);
                break;
            case R.id.item2_product3:
                if(selectedPosition == 1){
                    productId = specificCategoryRecommend.getItems().get(2).getProductId();
                }else{
                    productId = generalCategoryRecommend.getItems().get(2).getProductId();
                }
                host.openProductDetail(productId);
                break;
            case R.id.item2_product4:
                if(selectedPosition == 1){
                    productId = specificCategoryRecommend.getItems().get(3).getProductId();
                }else{
                    productId = generalCategoryRecommend.getItems().get(3).getProductId();
                }
                host.openProductDetail(productId);
                break;
            case R.id.item2_product5:
                if(selectedPosition == 1){
                    productId = specificCategoryRecommend.getItems().get(4).getProductId();
                }else{
                    productId = generalCategoryRecommend.getItems().get(4).getProductId();
                }
                host.openProductDetail(productId);
                break;
            case R.id.item2_product6:
                if(selectedPosition == 1){
                    productId = specificCategoryRecommend.getItems().get(5).getProductId();
                }else{
                    productId = generalCategoryRecommend.getItems().get(5).getProductId();
                }
                host.openProductDetail(productId);
                break;
            case R.id.item2_product7:
                if(selectedPosition == 1){
                    productId = specificCategoryRecommend.getItems().get(6).getProductId();
                }else{
                    productId = generalCategoryRecommend.getItems().get(6).getProductId();
                }
                host.openProductDetail(productId);
                break;
            case R.id.item2_product8:
                if(selectedPosition == 1){
                    productId = specificCategoryRecommend.getItems().get(7).getProductId();
                }else{
                    productId = generalCategoryRecommend.getItems().get(7).getProductId();
                }
                host.openProductDetail(productId);
                break;
            // For item4, productN reads index N-1 of row 4's "mask" items, whatever tag the parent
            // carries.
            case R.id.item4_product1:
                productId = item4Recommend.getItems().get(0).getProductId();
                host.openProductDetail(productId);
                break;
            case R.id.item4_product2:
                productId = item4Recommend.getItems().get(1).getProductId();
                host.openProductDetail(productId);
                break;
            case R.id.item4_product3:
                productId = item4Recommend.getItems().get(2).getProductId();
                host.openProductDetail(productId);
                break;
            case R.id.item4_product4:
                productId = item4Recommend.getItems().get(3).getProductId();
                host.openProductDetail(productId);
                break;
            case R.id.item4_product5:
                productId = item4Recommend.getItems().get(4).getProductId();
                host.openProductDetail(productId);
                break;
            case R.id.item4_product6:
                productId = item4Recommend.getItems().get(5).getProductId();
                host.openProductDetail(productId);
                break;
        }
    }
}
