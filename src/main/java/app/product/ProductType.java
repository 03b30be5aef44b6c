package app.product;

import com.seke.audio.R;

/** The headset models the app knows, by the product id they advertise. */
public enum ProductType {
    P_N2(3, "N2", true), P_2S(2, "2S", true), P_Color(1, "Color", true);

    private final int pid;
    private final String productName;
    /** The model is driven through the RCSP SDK. */
    private final boolean sdkReady;

    ProductType(int pid, String productName, boolean sdkReady) {
        this.pid = pid;
        this.productName = productName;
        this.sdkReady = sdkReady;
    }

    /** Null for a product id no model has. */
    public static ProductType fromProductId(int pid) {
        for (ProductType type : values()) {
            if (type.pid == pid) {
                return type;
            }
        }
        return null;
    }

    public int getPid() {
        return pid;
    }

    public String getProductName() {
        return productName;
    }

    public int getIconResId() {
        return R.drawable.core_product_icon;
    }

    public int getImageResId() {
        return R.drawable.core_product_image;
    }

    public boolean isSdkReady() {
        return sdkReady;
    }
}
