/*
 * Names a cart entry by product id, SKU id, quantity and attribute text; the int fields default to
 * 0.
 */
package com.sysatro.entity;

import java.io.Serializable;

/*
 * 购物车数据
 */
public class ShoppingCartsData implements Serializable {

    public int ProductId;
    public int SkuId;
    public int Quantity;
    public String Attributes;
}
