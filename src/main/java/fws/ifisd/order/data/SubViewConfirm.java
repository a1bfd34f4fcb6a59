/*
 * Holds one confirmation row as plain fields: a market trade ID, a participant number, and two
 * ledger positions (a current one and one marked old), each a date string with a sequence number.
 * The accessors read and write these fields without checks or conversion.
 */
package fws.ifisd.order.data;

public class SubViewConfirm {
    private String mktTradeID;
    private String ledgerDate;
    /**
     * Both sequences are 0 and both dates are null until set. No date format is enforced, so
     * producers and readers must agree on one.
     */
    private long ledgerSeq;
    private String oldLedgerDate;
    private long oldLedgerSeq;
    private int participantNo;

    public String getMktTradeID() {
        return mktTradeID;
    }

    public void setMktTradeID(String mktTradeID) {
        this.mktTradeID = mktTradeID;
    }

    public String getLedgerDate() {
        return ledgerDate;
    }

    public void setLedgerDate(String ledgerDate) {
        this.ledgerDate = ledgerDate;
    }

    public long getLedgerSeq() {
        return ledgerSeq;
    }

    public void setLedgerSeq(long ledgerSeq) {
        this.ledgerSeq = ledgerSeq;
    }

    public String getOldLedgerDate() {
        return oldLedgerDate;
    }

    public void setOldLedgerDate(String oldLedgerDate) {
        this.oldLedgerDate = oldLedgerDate;
    }

    public long getOldLedgerSeq() {
        return oldLedgerSeq;
    }

    public void setOldLedgerSeq(long oldLedgerSeq) {
        this.oldLedgerSeq = oldLedgerSeq;
    }

    public int getParticipantNo() {
        return participantNo;
    }

    public void setParticipantNo(int participantNo) {
        this.participantNo = participantNo;
    }
}
