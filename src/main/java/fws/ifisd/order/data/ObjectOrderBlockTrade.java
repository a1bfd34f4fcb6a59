/*
 * Holds the fields of one block-trade entry, its buyer and seller sides, and up to four outgoing
 * messages, namely buy, sell, force buy and force sell, with their send and approval flags. Every
 * member is a plain getter or setter with no validation or derived state. Unlike ObjectOrder,
 * setting price or volume clears no approvals, setUpdateMsg takes no order number, and reading a
 * message raises no send flag. Callers are responsible for keeping the message slots and the flags
 * consistent.
 */
package fws.ifisd.order.data;

import fws.ifisd.base.MessageBase;

public class ObjectOrderBlockTrade
{
    private String no;
    private String side;
    private String cpm;
    private String symbol;
    private String volume;
    private String price;
    private String buyer;
    private String buyerOt;
    private String seller;
    private String sellerOt;
    private String setId;
    private String remark;
    private MessageBase updateMsg;
    private String errorString;
    /**
     * Integer state with no range check; this class never reads it itself.
     */
    private int state;
    private boolean sendOrderMsg;
    private boolean error = false;
    private boolean confirm;
    /**
     * The four message slots are independent: storing one sets none of sendOrderMsg, sendForceBuy
     * or sendForceSell, so the caller must set the matching flag itself.
     */
    private MessageBase messageOrderBuy;
    private MessageBase messageOrderSell;
    private MessageBase messageOrderForceBuy;
    private MessageBase messageOrderForceSell;
    private boolean approveByYou;
    private char ansApproveByYou;
    private boolean OrderTimeOut;
    /**
     * Kept separate from sendOrderMsg and changed only through their own setters.
     */
    private boolean sendForceBuy;
    private boolean sendForceSell;

    /**
     * Only side and symbol get non-null defaults, a single space and an empty string; all other
     * strings and the four message slots start null, the flags false and ansApproveByYou as the
     * char value 0.
     */
    public ObjectOrderBlockTrade()
    {
        super();
        side = " ";
        symbol = "";
    }

    public MessageBase getUpdateMsg()
    {
        return updateMsg;
    }

    public void setUpdateMsg(MessageBase updateMsg)
    {
        this.updateMsg = updateMsg;
    }

    public String getSide()
    {
        return side;
    }

    /**
     * Accepts null, and the constructor default is not restored, so getSide can return null after
     * a null set.
     */
    public void setSide(String side)
    {
        this.side = side;
    }

    public String getCpm()
    {
        return cpm;
    }

    public void setCpm(String cpm)
    {
        this.cpm = cpm;
    }

    public String getSymbol()
    {
        return symbol;
    }

    public void setSymbol(String symbol)
    {
        this.symbol = symbol;
    }

    public String getVolume()
    {
        return volume;
    }

    public void setVolume(String volume)
    {
        this.volume = volume;
    }

    public String getPrice()
    {
        return price;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

    public String getBuyer()
    {
        return buyer;
    }

    public void setBuyer(String buyer)
    {
        this.buyer = buyer;
    }

    public String getBuyerOt()
    {
        return buyerOt;
    }

    public void setBuyerOt(String buyerOt)
    {
        this.buyerOt = buyerOt;
    }

    public String getSeller()
    {
        return seller;
    }

    public void setSeller(String seller)
    {
        this.seller = seller;
    }

    public String getSellerOt()
    {
        return sellerOt;
    }

    public void setSellerOt(String sellerOt)
    {
        this.sellerOt = sellerOt;
    }

    public String getSetId()
    {
        return setId;
    }

    public void setSetId(String setId)
    {
        this.setId = setId;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getErrorString()
    {
        return errorString;
    }

    public void setErrorString(String errorString)
    {
        this.errorString = errorString;
    }

    public int getState()
    {
        return state;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public boolean isSendOrderMsg()
    {
        return sendOrderMsg;
    }

    public void setSendOrderMsg(boolean sendOrderMsg)
    {
        this.sendOrderMsg = sendOrderMsg;
    }

    public boolean isError()
    {
        return error;
    }

    public void setError(boolean error)
    {
        this.error = error;
    }

    public boolean isConfirm()
    {
        return confirm;
    }

    public void setConfirm(boolean confirm)
    {
        this.confirm = confirm;
    }

    public boolean isApproveByYou()
    {
        return approveByYou;
    }

    public void setApproveByYou(boolean approveByYou)
    {
        this.approveByYou = approveByYou;
    }

    public char getAnsApproveByYou()
    {
        return ansApproveByYou;
    }

    public void setAnsApproveByYou(char ansApproveByYou)
    {
        this.ansApproveByYou = ansApproveByYou;
    }

    public boolean isOrderTimeOut()
    {
        return OrderTimeOut;
    }

    public void setOrderTimeOut(boolean orderTimeOut)
    {
        // The field name starts with a capital letter, so the assignment needs no this prefix to
        // tell it from the parameter.
        OrderTimeOut = orderTimeOut;
    }

    public String getNo()
    {
        return no;
    }

    public void setNo(String no)
    {
        this.no = no;
    }

    public MessageBase getMessageOrderBuy()
    {
        return messageOrderBuy;
    }

    public void setMessageOrderBuy(MessageBase messageOrderBuy)
    {
        this.messageOrderBuy = messageOrderBuy;
    }

    public MessageBase getMessageOrderSell()
    {
        return messageOrderSell;
    }

    public void setMessageOrderSell(MessageBase messageOrderSell)
    {
        this.messageOrderSell = messageOrderSell;
    }

    public MessageBase getMessageOrderForceBuy()
    {
        return messageOrderForceBuy;
    }

    public void setMessageOrderForceBuy(MessageBase messageOrderForceBuy)
    {
        this.messageOrderForceBuy = messageOrderForceBuy;
    }

    public MessageBase getMessageOrderForceSell()
    {
        return messageOrderForceSell;
    }

    public void setMessageOrderForceSell(MessageBase messageOrderForceSell)
    {
        this.messageOrderForceSell = messageOrderForceSell;
    }

    public boolean isSendForceBuy()
    {
        return sendForceBuy;
    }

    public void setSendForceBuy(boolean sendForceBuy)
    {
        this.sendForceBuy = sendForceBuy;
    }

    public boolean isSendForceSell()
    {
        return sendForceSell;
    }

    public void setSendForceSell(boolean sendForceSell)
    {
        this.sendForceSell = sendForceSell;
    }

}
