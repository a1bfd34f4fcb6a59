/*
 * Loads trade report control rows from a gzip-compressed, pipe-delimited file at a URL and indexes
 * them two ways in static tables shared by every instance. loadFile parses each line into a
 * TradeReportCtrl and shortens its description. It hands each row to add, which groups rows under
 * a key built from market, financial product and underlying symbol, and it also maps each trade
 * report code to its shortened description. The static getters read those tables, so they return
 * nothing until loadFile has run.
 */
package fws.ifisd.market.data;

import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class TradeReportCtrlTable {

    /**
     * Inner, non-static class, so each instance belongs to an enclosing TradeReportCtrlTable;
     * loadFile creates them through the instance it runs on. Every field starts as zero or an
     * empty string until a setter runs.
     */
    public class TradeReportCtrl {

        private long tradeReportCode = 0;
        private String tradeReportTypeDescription = "";
        private String market = "";
        private String financialProduct = "";
        private String underlyingSymbol = "";
        private double ticksize = 0;
        /**
         * Kept as the trimmed column text, unlike absolutePriceLimit, which loadFile converts to a
         * double.
         */
        private String pricelimits = "";
        private String onlyClosing = "";
        private long roundlot = 0;
        private long minimumQty = 0;
        private long maximumQty = 0;
        private long minimumValue = 0;
        private long maximumValue = 0;
        /**
         * loadFile fills this with the same shortened description it gives
         * tradeReportTypeDescription.
         */
        private String blockTradeType = "";
        private String instrumentClass = "";
        private String instrumentType = "";
        private double absolutePriceLimit = 0;

        /**
         * @return Returns the tradeReportCode.
         */
        public long getTradeReportCode() {
            return tradeReportCode;
        }

        /**
         * @param tradeReportCode The tradeReportCode to set.
         */
        public void setTradeReportCode(long tradeReportCode) {
            this.tradeReportCode = tradeReportCode;
        }


        /**
         * @return Returns the tradeReportTypeDescription.
         */
        public String getTradeReportTypeDescription() {
            return tradeReportTypeDescription;
        }

        /**
         * @param tradeReportTypeDescription The tradeReportTypeDescription to set.
         */
        public void setTradeReportTypeDescription(String tradeReportTypeDescription) {
            this.tradeReportTypeDescription =
                    tradeReportTypeDescription;
        }

        /**
         * @return Returns the market.
         */
        public String getMarket() {
            return market;
        }

        /**
         * @param market The market to set.
         */
        public void setMarket(String market) {
            this.market = market;
        }

        /**
         * @return Returns the financialProduct.
         */
        public String getFinancialProduct() {
            return financialProduct;
        }

        /**
         * @param financialProduct The financialProduct to set.
         */
        public void setFinancialProduct(String financialProduct) {
            this.financialProduct = financialProduct;
        }

        /**
         * @return Returns the underlyingSymbol.
         */
        public String getUnderlyingSymbol() {
            return underlyingSymbol;
        }

        /**
         * @param underlyingSymbol The underlyingSymbol to set.
         */
        public void setUnderlyingSymbol(String underlyingSymbol) {
            this.underlyingSymbol = underlyingSymbol;
        }

        /**
         * @return Returns the ticksize.
         */
        public double getTicksize() {
            return ticksize;
        }

        /**
         * @param ticksize The ticksize to set.
         */
        public void setTicksize(double ticksize) {
            this.ticksize = ticksize;
        }

        /**
         * @return Returns the pricelimits.
         */
        public String getPricelimits() {
            return pricelimits;
        }

        /**
         * @param pricelimits The pricelimits to set.
         */
        public void setPricelimits(String pricelimits) {
            this.pricelimits = pricelimits;
        }

        /**
         * @return Returns the onlyClosing.
         */
        public String getOnlyClosing() {
            return onlyClosing;
        }

        /**
         * @param onlyClosing The onlyClosing to set.
         */
        public void setOnlyClosing(String onlyClosing) {
            this.onlyClosing = onlyClosing;
        }

        /**
         * @return Returns the roundlot.
         */
        public long getRoundlot() {
            return roundlot;
        }

        /**
         * @param roundlot The roundlot to set.
         */
        public void setRoundlot(long roundlot) {
            this.roundlot = roundlot;
        }

        /**
         * @return Returns the minimumQty.
         */
        public long getMinimumQty() {
            return minimumQty;
        }

        /**
         * @param minimumQty The minimumQty to set.
         */
        public void setMinimumQty(long minimumQty) {
            this.minimumQty = minimumQty;
        }

        /**
         * @return Returns the maximumQty.
         */
        public long getMaximumQty() {
            return maximumQty;
        }

        /**
         * @param maximumQty The maximumQty to set.
         */
        public void setMaximumQty(long maximumQty) {
            this.maximumQty = maximumQty;
        }

        /**
         * @return Returns the minimumValue.
         */
        public long getMinimumValue() {
            return minimumValue;
        }

        /**
         * @param minimumValue The minimumValue to set.
         */
        public void setMinimumValue(long minimumValue) {
            this.minimumValue = minimumValue;
        }

        /**
         * @return Returns the maximumValue.
         */
        public long getMaximumValue() {
            return maximumValue;
        }

        /**
         * @param maximumValue The maximumValue to set.
         */
        public void setMaximumValue(long maximumValue) {
            this.maximumValue = maximumValue;
        }

        /**
         * @return Returns the blockTradeType.
         */
        public String getBlockTradeType() {
            return blockTradeType;
        }

        /**
         * @param blockTradeType The blockTradeType to set.
         */
        public void setBlockTradeType(String blockTradeType) {
            this.blockTradeType = blockTradeType;
        }

        /**
         * @return Returns the instrumentClass.
         */
        public String getInstrumentClass() {
            return instrumentClass;
        }

        /**
         * @param instrumentClass The instrumentClass to set.
         */
        public void setInstrumentClass(String instrumentClass) {
            this.instrumentClass = instrumentClass;
        }

        /**
         * @return Returns the instrumentType.
         */
        public String getInstrumentType() {
            return instrumentType;
        }

        /**
         * @param instrumentType The instrumentType to set.
         */
        public void setInstrumentType(String instrumentType) {
            this.instrumentType = instrumentType;
        }

        /**
         * @return Returns the absolutePriceLimit.
         */
        public double getAbsolutePriceLimit() {
            return absolutePriceLimit;
        }

        /**
         * @param absolutePriceLimit The absolutePriceLimit to set.
         */
        public void setAbsolutePriceLimit(double absolutePriceLimit) {
            this.absolutePriceLimit = absolutePriceLimit;
        }
    }

    /**
     * Created lazily by getInstance; the tables below are static, so every instance, including one
     * built with new, reads and writes the same data.
     */
    private static TradeReportCtrlTable trTab = null;

    /**
     * Raw table from the market + product + underlying key to an ArrayList of TradeReportCtrl rows
     * in file order.
     */
    private static Hashtable tReportTable = new Hashtable();
    /**
     * Maps the trade report code, autoboxed to Long, to its shortened description; a repeated code
     * keeps the description from the last row read.
     */
    private static Hashtable tReportTableKeyCode = new Hashtable();

    /**
     * Returns the singleton instance, creating it on first use.
     * @return         TradeReportCtrlTable
     */
    public static TradeReportCtrlTable getInstance() {
        if (trTab == null) {
            trTab = new TradeReportCtrlTable();
        }
        return trTab;
    }

    /**
     * Appends to the list already stored under the key, or starts a new one-element list. Rows are
     * never replaced or deduplicated, so loading the same file twice lists every row twice.
     */
    public void add(String key, TradeReportCtrl o) {

        List list = null;

        if (tReportTable.containsKey(key)) {
            list = (List) tReportTable.get(key);
            list.add(o);
        } else {
            list = new ArrayList();
            list.add(o);
        }

        // For an existing key this stores the same list again; for a new key it is the step that
        // inserts the list.
        tReportTable.put(key, list);

        return;
    }

    /**
     * Returns true once every line is read, or false on the first failure of any kind; rows added
     * before that failure stay in both tables. Nothing is cleared first, so each call adds to what
     * earlier calls loaded.
     */
    public boolean loadFile(String tUri, String tFile) {


        URL pUrl = null;
        DataInputStream di = null;

        BufferedReader br = null;
        GZIPInputStream gzi = null;

        String[] text = null;

        TradeReportCtrl tReport = null;

        try {

            String sUrltradereportFile = "";

            // Adds a slash only when the base lacks one: base "base/dir" with file "t.gz" gives
            // "base/dir/t.gz". An empty tUri makes substring throw, which ends in the false
            // return.
            if (tUri.substring(tUri.length() - 1).equals("/")) {
                sUrltradereportFile = tUri + tFile;
            } else {
                sUrltradereportFile = tUri + "/" + tFile;
            }

            pUrl = new URL(sUrltradereportFile);
            di = new DataInputStream(pUrl.openStream());
            gzi = new GZIPInputStream(di);
            // The body must be gzip data; bytes are decoded with the JVM default charset because
            // InputStreamReader is given none.
            br = new BufferedReader(new InputStreamReader(gzi));

            String line;

            String tmpDesc = "";

            while ((line = br.readLine()) != null) {

                // Each line needs at least 16 pipe-separated fields, and indexing past a shorter
                // result throws and ends the load. The code column and the five lot, quantity and
                // value columns go through Long.parseLong, so a blank or decimal entry in any of
                // them also stops it.
                text = FieldsList.list(line, '|');

                tReport = new TradeReportCtrl();

                // Column order: 0 instrument class, 1 code, 2 description, 3 market, 4 financial
                // product, 5 instrument type, 6 underlying symbol, 7 tick size, 8 price limits
                // text, 9 absolute price limit, 10 only-closing, 11 round lot, 12 and 13 quantity
                // bounds, 14 and 15 value bounds.
                tReport.setInstrumentClass(text[0].trim());
                tReport.setTradeReportCode(Long.parseLong(text[1].trim()));
                tmpDesc = text[2].trim();


                // shorten the description: drop "TX ", abbreviate Futures/Options
                tmpDesc = tmpDesc.replaceFirst("TX ", "");
                // Only the first " Futures" or " Options" is rewritten, and only when a space
                // comes before it: "TX Index Futures" becomes "Index Futures" and then "Index.F".
                // "TX " is removed at its first occurrence anywhere in the text, not only at the
                // start.
                if (tmpDesc.indexOf("Futures") != -1) {
                    tmpDesc = tmpDesc.replaceFirst(" Futures", ".F");
                }
                if (tmpDesc.indexOf("Options") != -1) {
                    tmpDesc = tmpDesc.replaceFirst(" Options", ".O");
                }
                tReport.setTradeReportTypeDescription(tmpDesc);

                tReport.setBlockTradeType(tmpDesc);

                tReport.setMarket(text[3].trim());
                tReport.setFinancialProduct(text[4].trim());

                tReport.setInstrumentType(text[5].trim());
                tReport.setUnderlyingSymbol(text[6].trim());


                tReport.setTicksize(StringUtils.strToDouble(text[7].trim()));
                tReport.setPricelimits(text[8].trim());
                tReport.setAbsolutePriceLimit(StringUtils.strToDouble(text[9].trim()));
                tReport.setOnlyClosing(text[10].trim());
                tReport.setRoundlot(Long.parseLong(text[11].trim()));
                tReport.setMinimumQty(Long.parseLong(text[12].trim()));
                tReport.setMaximumQty(Long.parseLong(text[13].trim()));
                tReport.setMinimumValue(Long.parseLong(text[14].trim()));
                tReport.setMaximumValue(Long.parseLong(text[15].trim()));

                // The parts are joined with no separator, so market "AB" with product "C" and
                // market "A" with product "BC" produce the same key and land in one group in add.
                String object = tReport.getMarket() + tReport.getFinancialProduct() + tReport.getUnderlyingSymbol();

                // Writes one line per row to standard output in the form code = description = key.
                System.out.println(tReport.getTradeReportCode() + " = " + tmpDesc + " = " + object);

                add(object, tReport);
                tReportTableKeyCode.put(tReport.getTradeReportCode(), tReport.getTradeReportTypeDescription());
            }

            // Closing the reader also closes the gzip and URL streams beneath it.
            br.close();

            return true;

        } catch (Throwable exc) {
            // Throwable covers URL, I/O, number-format and index errors alike; each is logged
            // through IFisdSystem and reaches the caller only as the false return.
            IFisdSystem.println("Catch Exception in loadFile : TradeReportCtrlTable");
            IFisdSystem.println(exc);
            return false;
        }

    }

    /**
     * Returns the live table rather than a copy, so a change made by a caller affects every later
     * lookup.
     */
    public static java.util.Hashtable getTReportTable() {
        return tReportTable;
    }

    public static TradeReportCtrl getTReportByIndex(int index) {

        // Searches the grouped lists for the entry whose trade report code equals the index.
        // Zero and negative indexes return null before the lookup.
        if (index <= 0) {
            return null;
        }

        // Scans every row of every group; Hashtable iteration order is unspecified, so when two
        // rows share a code either one may be returned.
        for (Object group : TradeReportCtrlTable.tReportTable.values()) {
            for (Object entry : (List) group) {
                TradeReportCtrl tr = (TradeReportCtrl) entry;
                // The int index widens to long for the comparison, so index 5 matches code 5L.
                if (tr.getTradeReportCode() == index) {
                    return tr;
                }
            }
        }
        return null;
    }

    /**
     * Live table keyed by Long codes, so a get with an Integer argument finds no entry.
     */
    public static java.util.Hashtable gettReportTableKeyCode() {
        return tReportTableKeyCode;
    }
}
