/*
 * Represents one cart line: product and SKU ids, name, thumbnail, prices, quantity, discount, tax
 * rate, weight, shipping and selection flags, and stock. It can be built empty and filled field by
 * field, or filled all at once through the full constructor.
 */
package com.sysatro.entity;

import java.io.Serializable;

/*
* 购物车
*/
public class NewShoppingCart implements Serializable {

    /**
     * A Long wrapper, so it stays null after the empty constructor; unboxing it then throws
     * NullPointerException.
     */
    public Long ItemId;
    public String UserId;
    public int ItemType;
    public int ProductId;
    public String CategoryId;
    public String Name;
    public String ThumbnailsUrl;
    public float SellPrice;
    public float CostPrice;
    public int Quantity;
    public float DisCount;
    public float TaxRate;
    public int SkuId;
    public String Attributes;
    public float Weight;
    public int IsShipFree;
    public int SelectedStatus;
    public int StockQuantity;
    public NewShoppingCart() {
    }
    /**
     * Parameters map one-to-one, in order, onto the fields. Neighbours share types, such as
     * sellPrice and costPrice or isShipFree, selectedStatus and stockQuantity, so swapping two of
     * them still compiles without error.
     */
    public NewShoppingCart(Long itemId, String userId, int itemType, int productId, String categoryId,
                           String name, String thumbnailsUrl, float sellPrice, float costPrice,
                           int quantity, float disCount, float taxRate, int skuId, String attributes, float weight,
                           int isShipFree, int selectedStatus, int stockQuantity) {
        ItemId = itemId;
        UserId = userId;
        ItemType = itemType;
        ProductId = productId;
        CategoryId = categoryId;
        Name = name;
        ThumbnailsUrl = thumbnailsUrl;
        SellPrice = sellPrice;
        CostPrice = costPrice;
        Quantity = quantity;
        DisCount = disCount;
        TaxRate = taxRate;
        SkuId = skuId;
        Attributes = attributes;
        Weight = weight;
        IsShipFree = isShipFree;
        SelectedStatus = selectedStatus;
        StockQuantity = stockQuantity;
    }
}
