// Stand-in for UC's game SDK: the order that a pay call creates.
package cn.gundam.sdk.shell.open;

public class OrderInfo {
    private final String orderId;

    public OrderInfo(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }
}
