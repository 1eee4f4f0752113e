/*
 * Build-order step that names a task by an OrderTypes value; the constructor stores it through the
 * setter.
 */
package rennodor.macro.build.order;

public class OrderItem extends BuildOrderItem {

	private OrderTypes orderType;
	
	public OrderItem( OrderTypes orderType) {
		setOrderType(orderType);
	}

	public OrderTypes getOrderType() {
		return orderType;
	}

	public void setOrderType(OrderTypes orderType) {
		this.orderType = orderType;
	}
}
