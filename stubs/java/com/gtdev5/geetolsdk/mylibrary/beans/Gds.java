/*
 * Stand-in for the Geetol SDK's goods bean (com.gtdev5.geetolsdk.mylibrary.beans.Gds): a membership
 * plan with its name, price, sale price and original price.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

public class Gds {
    private String name;
    private String price;
    private String xwprice;
    private String original;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setXwprice(String xwprice) {
        this.xwprice = xwprice;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }
}
