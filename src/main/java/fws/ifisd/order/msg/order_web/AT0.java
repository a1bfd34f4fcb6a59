/*
 * Behaves as AV0 except that its message type is "AT0".
 */
package fws.ifisd.order.msg.order_web;

public class AT0 extends AV0 {

  public AT0() {
    super();
    setMsgType("AT0");
  }
}
