/*
 * A common response whose data field carries a list of products.
 */
package com.selviro.seke.data;

import java.util.List;

public class ProductInfoListResponse extends CommonResponse {
    public List<ProductInfo> data;

    public List<ProductInfo> getData() {
        return data;
    }
}
