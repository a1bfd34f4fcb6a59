package fws.ifisd.order.screen.component;

import fws.ifisd.base.MessageBase;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.KnFormat;
import fws.ifisd.utils.StringUtils;
import fws.ifisd.wizard.utils.PlotterUtils;
import fws.ifisd.wizard.utils.TheoryPrice;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.util.Hashtable;
import java.util.Vector;

public class InvestmentNavigatorPanel extends BaseOrderPanel {
    private boolean newOrder;
    private char side;

    public void btnLoad_ActionPerformed(ActionEvent actionEvent) {
        if(PlotterUtils.getPortInfoList()==null)
            PlotterUtils.createPortInofoList();
        // The shared list is emptied before reading, so a load replaces the portfolio instead of
        // appending to it.
        PlotterUtils.getPortInfoList().removeAllElements();

        Vector v=PlotterUtils.loadFile("D:/test.csv");
        // Row 0 is skipped because it holds the column header that the save handler writes first.
        for(int i=1;i<v.size();i++){
            String str[]= FieldsList.list((String)v.elementAt(i),',');
            Hashtable hm=new Hashtable();
            // the first field packs six flag characters
            if(str[0]!=null&& str[0].length()>=6){
                // These six flags are read in the same order the save handler joins them (select,
                // edit, new, load, import, send), so the two methods must change together.
                hm.put("selected",""+str[0].charAt(0));
                hm.put("edit_able",""+str[0].charAt(1));
                hm.put("new_order",""+str[0].charAt(2));
                hm.put("load",""+str[0].charAt(3));
                hm.put("import",""+str[0].charAt(4));
                hm.put("send",""+str[0].charAt(5));
                hm.put("side",str[1]);
                hm.put("instrument",str[2]);
                hm.put("qty",str[3]);
                hm.put("avg_price",str[4]);
                hm.put("last_exec",str[5]);
                Securities sec = SecuritiesTable.getSecBySymbol(str[2]);

                // The underlying index is 1-based, so 1 is subtracted to index the array. The
                // underlying price has to be set here, before the delta, gamma and theory calls,
                // because they read it through getUnderlyingPrice().
                setUnderlyingPrice(getUnderlyList()[(int)sec.getUnderlyingIndex()-1]);
                double delta = PlotterUtils.calDelta(str[2],getUnderlyingPrice(),str[1].charAt(0));
                double gamma = PlotterUtils.calGamma(str[2],getUnderlyingPrice(),str[1].charAt(0));

                hm.put("Delta",""+delta);
                hm.put("Gamma",""+gamma);
                double theoryPr= TheoryPrice.calTheoryPrice(str[2],getUnderlyingPrice());
                hm.put("theor_price",""+theoryPr);
                // Last exec is field 5 and the average price is field 4; that is the order
                // calCurrentPL takes them.
                double currentPl= PlotterUtils.calCurrentPL(sec.getProductGroup(),str[1].charAt(0),StringUtils.strToDouble(str[5]),StringUtils.strToDouble(str[4]),(double)sec.getMultiplier(),StringUtils.strToInt(str[3]));
                hm.put("current_pl",""+currentPl);
                double theoryPl=TheoryPrice.calTheoryPL(str[1].charAt(0),str[2],(double)StringUtils.strToDouble(str[4]),(long)StringUtils.strToLong(str[3]),theoryPr);
                hm.put("theory_pl",""+theoryPl);
                PlotterUtils.getPortInfoList().addElement(hm);
            }
        }

        // The page label is set before updatePortTable so the table is drawn for the page it
        // shows.
        getpageCountField().setText(getPage()+"/"+getTotalPage());
        setNewOrder(false);
        updatePortTable();
        clearText();
        // The simulation is redrawn after the table so the plot uses the freshly loaded rows.
        plotSimulate();

    }

    /**
     * Places the side entry field on the next free grid row so a new order can be typed in. It may
     * move to a later page first.
     */
    public void btnNewOrd_ActionPerformed(ActionEvent actionEvent) {
        if(PlotterUtils.getPortInfoList()!=null&&!PlotterUtils.getPortInfoList().isEmpty()){
            // When the list size is an exact multiple of the rows per page, the last page is full,
            // so the new order starts on a fresh empty page. For example, 10 rows with 5 per page
            // opens page 3 at row 1.
            if(PlotterUtils.getPortInfoList().size()%getMaxRows()==0){
                clearTableValue();
                clearChkBox();
                // The new page does not exist in getTotalPage() yet, so the label shows the page
                // number on both sides of the slash.
                setPage((getTotalPage()+1));
                setNewOrder(true);
                getpageCountField().setText(getPage()+"/"+getPage());
                getbtnPre().setEnabled(true);
                setRowIdx(1);
                // The side field is placed over grid column 1. Its y position is 100 plus 20
                // pixels per row, so row 3 sits at y 160.
                getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                getSideListText().setVisible(true);
                getSideListText().requestFocus();
                getportGrid().setRowFocus(getRowIdx());
            }else{
                if (getPage() == getTotalPage()) {
                    // The next free row on a partly filled last page is size % rows + 1. For
                    // example, 7 rows with 5 per page gives row 3.
                    setRowIdx(PlotterUtils.getPortInfoList().size() % getMaxRows() + 1);
                    setNewOrder(true);
                    getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                    getSideListText().setVisible(true);
                    getSideListText().requestFocus();
                    getportGrid().setRowFocus(getRowIdx());
                    getpageCountField().setText(getPage()+"/"+getPage());
                } else {
                    // When the user is on an earlier page, the view first jumps to the last page
                    // and redraws it, so the entry row lands under the existing rows.
                    setPage(getTotalPage());
                    updatePortTable();
                    setRowIdx(PlotterUtils.getPortInfoList().size() % getMaxRows() + 1);
                    setNewOrder(true);
                    getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                    getSideListText().setVisible(true);
                    getSideListText().requestFocus();
                    getportGrid().setRowFocus(getRowIdx());
                    getpageCountField().setText(getPage()+"/"+getPage());
                }
            }

        }else{
            // With no rows at all, entry starts at row 1 of the current page.
            setRowIdx(1);
            setNewOrder(true);
            getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
            getSideListText().setVisible(true);
            getSideListText().requestFocus();
            getportGrid().setRowFocus(getRowIdx());

        }
        // The new-order mode is set again here, so it holds whichever branch ran.
        setNewOrder(true);
    }

    /**
     * This is the keyboard path for the new-order button. It repeats the action handler's logic,
     * but clears the text fields first.
     */
    public void btnNewOrd_KeyPressed(KeyEvent keyEvent) {
        clearText();
        if(PlotterUtils.getPortInfoList()!=null&&!PlotterUtils.getPortInfoList().isEmpty()){
            if(PlotterUtils.getPortInfoList().size()%getMaxRows()==0){
                clearTableValue();
                clearChkBox();
                setPage(getTotalPage()+1);
                setNewOrder(true);
                getbtnPre().setEnabled(true);
                getpageCountField().setText(getPage()+"/"+getPage());
                setRowIdx(1);
                getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                getSideListText().setVisible(true);
                getSideListText().requestFocus();
                getportGrid().setRowFocus(getRowIdx());
            }else{
                if (getPage() == getTotalPage()) {
                    setRowIdx(PlotterUtils.getPortInfoList().size() % getMaxRows() + 1);
                    setNewOrder(true);
                    getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                    getSideListText().setVisible(true);
                    getSideListText().requestFocus();
                    getportGrid().setRowFocus(getRowIdx());
                    getpageCountField().setText(getPage()+"/"+getPage());
                } else {
                    setPage(getTotalPage());
                    updatePortTable();
                    setRowIdx(PlotterUtils.getPortInfoList().size() % getMaxRows() + 1);
                    setNewOrder(true);
                    getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
                    getSideListText().setVisible(true);
                    getSideListText().requestFocus();
                    getportGrid().setRowFocus(getRowIdx());
                    getpageCountField().setText(getPage()+"/"+getPage());
                }
            }

        }else{
            setRowIdx(1);
            setNewOrder(true);
            getSideListText().setLocation(getportGrid().getColPositionX(1), 100 + 20 * getRowIdx());
            getSideListText().setVisible(true);
            getSideListText().requestFocus();
            getportGrid().setRowFocus(getRowIdx());

        }
        setNewOrder(true);
    }

    /**
     * Moves one page forward, clamped to the last page. Any partly typed new order is dropped.
     */
    public void btnNext_ActionPerformed(ActionEvent e) {
        int listsize=PlotterUtils.getPortInfoList().size();
        // Going past the last page keeps the page at getTotalPage() and disables Next.
        if (getPage() >= getTotalPage()) {
            getbtnNext().setEnabled(false);
            getbtnPre().setEnabled(true);
            setPage(getTotalPage());

            getpageCountField().setText(getPage()+"/"+getTotalPage());
        } else {
            getbtnNext().setEnabled(true);
            getbtnPre().setEnabled(true);
            setPage((getPage()+1));

            getpageCountField().setText(getPage()+"/"+getTotalPage());

        }
        // With a single page there is nowhere to move, so both buttons are disabled.
        if(getPage()==1&&getTotalPage()==1){
            getbtnNext().setEnabled(false);
            getbtnPre().setEnabled(false);
        }
        setNewOrder(false);
        updatePortTable();
        clearText();
    }

    /**
     * Moves one page back, clamped to page 1.
     */
    public void btnPre_ActionPerformed(ActionEvent e) {

        if (getPage() <= 1) {
            getbtnPre().setEnabled(false);
            getbtnNext().setEnabled(true);
            setPage(1);

            getpageCountField().setText(getPage()+"/"+getTotalPage());
        } else {
            getbtnPre().setEnabled(true);
            getbtnNext().setEnabled(true);
            setPage(getPage()-1);

            getpageCountField().setText(getPage()+"/"+getTotalPage());
        }
        if(getPage()==1&&getTotalPage()==1){
            getbtnNext().setEnabled(false);
            getbtnPre().setEnabled(false);
        }
        setNewOrder(false);
        updatePortTable();
        clearText();
    }

    /**
     * Re-reads the underlying prices and the last sale prices, then rebuilds every row with its
     * Greeks and P/L worked out again.
     */
    public void btnRefresh_ActionPerformed(ActionEvent actionEvent) {
        setUnderlyList(getUnderlyingList());
        // The price field shows the underlying that is currently chosen, even when no portfolio
        // rows exist.
        gettxtUnderlyingPrice().setText(""+getUnderlyList()[getunderlyingChoice().getSelectedChoiceIndex()]);
        if (PlotterUtils.getPortInfoList() == null || PlotterUtils.getPortInfoList().size() == 0)
                return;
        Vector port = PlotterUtils.getPortInfoList();
        // Instrument symbols are collected in list order, so lastExe[i] lines up with row i below.
        String [] tmp=new String[port.size()];
        for (int i = 0; i < port.size(); i++) {
            String instru = (String) ((Hashtable) port.elementAt(i)).get("instrument");
            tmp[i]=instru;
        }
        double[] lastExe=getLastSale(tmp);
        setNewOrder(false);
        Vector v = new Vector();
        for (int i = 0; i < port.size(); i++) {
            String select = (String) ((Hashtable) port.elementAt(i)).get("selected");
            String edit = (String) ((Hashtable) port.elementAt(i)).get("edit_able");
            String newOrder = (String) ((Hashtable) port.elementAt(i)).get("new_order");
            String load = (String) ((Hashtable) port.elementAt(i)).get("load");
            String imprt = (String) ((Hashtable) port.elementAt(i)).get("import");
            String send = (String) ((Hashtable) port.elementAt(i)).get("send");
            char side = ((String) ((Hashtable) port.elementAt(i)).get("side")).charAt(0);
            String instru = (String) ((Hashtable) port.elementAt(i)).get("instrument");
            int qty = StringUtils.strToInt((String) ((Hashtable) port.elementAt(i)).get("qty"));
            double avg = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("avg_price"));
            double last=lastExe[i];
            Securities sec=  SecuritiesTable.getSecBySymbol(instru);
            setUnderlyingPrice(getUnderlyList()[(int)sec.getUnderlyingIndex()-1]);
            double delta=PlotterUtils.calDelta(instru,getUnderlyingPrice(),side);
            double gamma=PlotterUtils.calGamma(instru,getUnderlyingPrice(),side);
            double currPl=PlotterUtils.calCurrentPL(sec.getInstrumentGroup(),side,last,avg,sec.getMultiplier(),qty);
            double theoryPr=TheoryPrice.calTheoryPrice(instru,getUnderlyingPrice());
            double theoryPl=TheoryPrice.calTheoryPL(side,instru,avg,qty,theoryPr);

            Hashtable portInfo = new Hashtable();
            portInfo.put("new_order", newOrder);
            // Every row becomes editable again after a refresh, whatever its stored flag was.
            portInfo.put("edit_able","1");
            portInfo.put("selected", select);
            portInfo.put("load", load);
            portInfo.put("import", imprt);
            portInfo.put("send", send);
            portInfo.put("side", ""+side);
            portInfo.put("instrument", instru);
            portInfo.put("qty", ""+qty);
            portInfo.put("avg_price", ""+avg);
            portInfo.put("last_exec", ""+last);
            portInfo.put("Delta", ""+delta);
            portInfo.put("Gamma", ""+gamma);
            portInfo.put("current_pl", ""+currPl);
            portInfo.put("theor_price", ""+theoryPr);
            portInfo.put("theory_pl", ""+theoryPl);
            v.addElement(portInfo);
            clearText();
        }
        // New tables are built in a separate vector and swapped in at the end, so the shared list
        // is never half updated during the loop.
        PlotterUtils.getPortInfoList().removeAllElements();
        PlotterUtils.setPortInfoList(v);
        updatePortTable();
        plotSimulate();
    }

    /**
     * Writes the portfolio as CSV. It has a header line, then one line per row with the six flags
     * run together into one field, which is the form the load handler splits back apart.
     */
    public void btnSave_ActionPerformed(ActionEvent actionEvent) {
        clearText();
        setNewOrder(false);
        String fname = "D:/test.csv";
        StringBuffer sb = new StringBuffer();
        sb.append("Code,Side,Instrument,Qty,Cost,Last Exec,Delta,Gamma,Theory Price,Current P/L,Theory P/L"+"\n");
        for (int i = 0; i < PlotterUtils.getPortInfoList().size(); i++) {
            String select = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("selected");
            String edit = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("edit_able");
            String newOrder = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("new_order");
            String load = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("load");
            String imprt = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("import");
            String send = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("send");
            String side = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("side");
            String instru = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("instrument");
            String qty = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("qty");
            String cost = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("avg_price");
            String last = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("last_exec");
            String delta = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("Delta");
            String gamma = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("Gamma");
            String theoryPR = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("theor_price");
            String currentPL = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("current_pl");
            String theoryPL = (String) ((Hashtable) PlotterUtils.getPortInfoList().elementAt(i)).get("theory_pl");

             // The values are written as the strings stored in each row; nothing is worked out
             // again when saving.
             String buff= select+edit+newOrder+load+imprt+send+","+
             side+","+instru+","+qty+","+cost+","+last+","+
             delta+","+gamma+","+theoryPR+","+currentPL+","+theoryPL+"\n";
             sb.append(buff);
        }
        // A failed save is only printed to the console; the user sees nothing else.
        if(!PlotterUtils.saveFile(fname,sb.toString()))
             System.out.println("Save file fail !!!");
    }

    /**
     * Marks the selected rows as sent and no longer editable. It also builds an order template for
     * each selected row that was not sent before.
     */
    public void btnSendOrder_ActionPerformed(ActionEvent actionEvent) {
        clearText();
        setNewOrder(false);
        if(PlotterUtils.getOrderTempletList()==null)
            PlotterUtils.createOrderTempletList();
        Vector port = PlotterUtils.getPortInfoList();
        setNewOrder(false);
        Vector v = new Vector();
        Vector ordTemplet=new Vector();
        for (int i = 0; i < port.size(); i++) {
            String select = (String) ((Hashtable) port.elementAt(i)).get("selected");
            String edit= (String) ((Hashtable) port.elementAt(i)).get("edit_able");
            String newOrder = (String) ((Hashtable) port.elementAt(i)).get("new_order");
            String load = (String) ((Hashtable) port.elementAt(i)).get("load");
            String imprt = (String) ((Hashtable) port.elementAt(i)).get("import");
            // The earlier send flag is read here, before the row is rebuilt, so the template check
            // below uses the state from before this click.
            String send = (String) ((Hashtable) port.elementAt(i)).get("send");
            char side = ((String) ((Hashtable) port.elementAt(i)).get("side")).charAt(0);
            String instru = (String) ((Hashtable) port.elementAt(i)).get("instrument");
            int qty = StringUtils.strToInt((String) ((Hashtable) port.elementAt(i)).get("qty"));
            double avg = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("avg_price"));
            double last = StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("last_exec"));
            double delta= StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("Delta"));
            double gamma= StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("Gamma"));
            double theoryPr=StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("theor_price"));
            double currPl=StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("current_pl"));
            double theoryPl=StringUtils.strToDouble((String) ((Hashtable) port.elementAt(i)).get("theory_pl"));

            Hashtable portInfo = new Hashtable();
            portInfo.put("new_order", newOrder);
            portInfo.put("selected", select);
            portInfo.put("load", load);
            // Unselected rows are set back to editable and unsent.
            if(select.equals("1")){
                portInfo.put("edit_able","0");
                portInfo.put("send","1");
            }else{
                portInfo.put("edit_able","1");
                portInfo.put("send","0");
            }

            portInfo.put("side", ""+side);
            portInfo.put("instrument", instru);
            portInfo.put("qty", ""+qty);
            portInfo.put("avg_price", ""+avg);
            portInfo.put("last_exec", ""+last);
            portInfo.put("Delta", ""+delta);
            portInfo.put("Gamma", ""+gamma);
            portInfo.put("current_pl", ""+currPl);
            portInfo.put("theor_price", ""+theoryPr);
            portInfo.put("theory_pl", ""+theoryPl);
            v.addElement(portInfo);

            // A row sent on an earlier click keeps send "1", so it does not produce a second
            // template.
            if(select.equals("1")&&send.equals("0")){
                Hashtable ordTemp=new Hashtable();
                ordTemp.put("ot_new","1")   ;
                ordTemp.put("ot_select","1");
                ordTemp.put("ot_edit","1");
                ordTemp.put("ot_load","0");
                ordTemp.put("ot_send","0");
                ordTemp.put("ot_ordtype", "OPEN");
                ordTemp.put("ot_side", side+"");
                ordTemp.put("ot_instru", instru);
                ordTemp.put("ot qty", KnFormat.getLong(qty));
                ordTemp.put("ot_price", KnFormat.getDouble(avg, 2));
                ordTemp.put("ot_publish","0");
                ordTemp.put("ot_condition","");
                ordTemp.put("ot_date","");
                ordTemp.put("status_text","");
                ordTemplet.addElement(ordTemp);
                // Each template goes into the shared template list. The local vector is only used
                // to decide whether to switch tabs.
                PlotterUtils.getOrderTempletList().addElement(ordTemp);
            }
        }
        PlotterUtils.getPortInfoList().removeAllElements();
        PlotterUtils.setPortInfoList(v);
        // When no new templates were made, the view stays on this panel.
        if(ordTemplet.isEmpty())
            return;
        // Tab index 2 is the order template tab; the template panel is then refreshed for this
        // account.
        getWizardPanel().getwizardTab().setCurrentIndex(2);
        getWizardPanel().getorderTempletPanel().setAccountId(getAccountId());
        getWizardPanel().getorderTempletPanel().updateTableOderTemplet();
        getWizardPanel().getorderTempletPanel().setNewOrder(false);
    }

    /**
     * Steps the upper plot bound down by 1. Once it reaches the underlying price it wraps up to
     * price plus 30%, so 100 gives 130.
     */
    public void btntoDec_ActionPerformed(ActionEvent e) {
        clearText();
        setNewOrder(false);
        if(getToCnt()>(int)getUnderlyingPrice())
            setToCnt(getToCnt()-1);
        else
            setToCnt((int)getUnderlyingPrice() + (int)((int)getUnderlyingPrice()*0.3f));

        gettoText().setText(""+getToCnt());
        plotSimulate();
    }

    /**
     * Steps the upper plot bound up by 1 until 5000. Past that it wraps back to the underlying
     * price plus 30%.
     */
    public void btntoInc_ActionPerformed(ActionEvent e) {
        clearText();
        setNewOrder(false);
        if(getToCnt()<5000)
            setToCnt(getToCnt()+1);
        else
            setToCnt((int)getUnderlyingPrice()+ (int)((int)getUnderlyingPrice()*0.3f));

        gettoText().setText(""+getToCnt());
        plotSimulate();

    }

    /**
     * Each checkbox belongs to one visible grid row. r is the 1-based position of that row in the
     * whole list.
     */
    public void checkbox1_ItemStateChanged(ItemEvent itemEvent) {
        boolean state=getCheckbox1().getState();
        String s="";
        if(state)
            s="1";
        else
            s="0";
        // On page 2 with 5 rows per page, checkbox 1 maps to list row 6.
        int r=(getPage()-1)*getMaxRows()+1;
        // Key-enter mode is cleared so the checkbox change is not taken as a keyboard commit.
        setKeyEnter(false);
        updateChkState(r,s);
    }

    public void checkbox2_ItemStateChanged(ItemEvent itemEvent) {
        boolean state=getCheckbox2().getState();
        String s="";
        if(state)
            s="1";
        else
            s="0";
        int r=(getPage()-1)*getMaxRows()+2;
        setKeyEnter(false);
        updateChkState(r,s);
    }

    public void checkbox3_ItemStateChanged(ItemEvent itemEvent) {
        boolean state=getCheckbox3().getState();
        String s="";
        if(state)
            s="1";
        else
            s="0";
        int r=(getPage()-1)*getMaxRows()+3;
        setKeyEnter(false);
        updateChkState(r,s);
    }

    public void checkbox4_ItemStateChanged(ItemEvent itemEvent) {
        boolean state=getCheckbox4().getState();
        String s="";
        if(state)
            s="1";
        else
            s="0";
        int r=(getPage()-1)*getMaxRows()+4;
        setKeyEnter(false);
        updateChkState(r,s);
    }

    public void checkbox5_ItemStateChanged(ItemEvent itemEvent) {
        boolean state=getCheckbox5().getState();
        String s="";
        if(state)
            s="1";
        else
            s="0";
        int r=(getPage()-1)*getMaxRows()+5;
        setKeyEnter(false);
        updateChkState(r,s);
    }

    @Override
    protected boolean checkCancelMessage(int index, MessageBase msg) {
        // This panel never cancels on a message: it always returns false.
        return false;
    }
}
