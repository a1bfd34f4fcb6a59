package fws.ifisd.order.data;

/**
 * Filter values for the confirmation view. The strings stay null until set and Price starts at 0.
 * OrderNo is text here, while AViewConfirm holds order numbers as long.
 */
public class AViewConfirmFilter
{
  private String Stock;
  private String Account;
  private double Price          = 0;
  private String OrderNo;

  /**
   * @return java.lang.String
   */
  public java.lang.String getAccount() {
    return Account;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getOrderNo() {
    return OrderNo;
  }
  /**
   * @return double
   */
  public double getPrice() {
    return Price;
  }
  /**
   * @return java.lang.String
   */
  public java.lang.String getStock() {
    return Stock;
  }
  /**
   * @param newAccount java.lang.String
   */
  public void setAccount(java.lang.String newAccount) {
    Account = newAccount;
  }
  /**
   * @param newOrderNo java.lang.String
   */
  public void setOrderNo(java.lang.String newOrderNo) {
    OrderNo = newOrderNo;
  }
  /**
   * @param newPrice double
   */
  public void setPrice(double newPrice) {
    Price = newPrice;
  }
  /**
   * @param newStock java.lang.String
   */
  public void setStock(java.lang.String newStock) {
    Stock = newStock;
  }
}
