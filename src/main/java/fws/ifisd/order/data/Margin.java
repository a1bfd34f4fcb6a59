package fws.ifisd.order.data;

public class Margin {

    /**
     * The Previous and Current groups each carry IM, MM and FM as separate values; setting one
     * never changes the others.
     */
    private double PreviousIM;
    private double PreviousMM;
    private double PreviousFM;
    private double CurrentIM;
    private double CurrentMM;
    private double CurrentFM;
    /**
     * Getters and setters expose this as UnderlyingIndex, so the capitalised field name does not
     * break the bean property name.
     */
    private long UnderlyingIndex;
    private char ProductGroup;
    /**
     * Month is a single char, not a number, so no range is checked; any char is accepted.
     */
    private char month;
    /**
     * Year is kept as a String, unlike month, so callers must not assume it parses as a number.
     */
    private String Year;
    private char Outright_Spread;
    /**
     * Retail and inst rates are independent copies of IM, MM and FM; neither set is derived from
     * the other here.
     */
    private double retail_IM;
    private double retail_MM;
    private double retail_FM;
    private double inst_IM;
    private double inst_MM;
    private double inst_FM;
    private double span_MM;
    /**
     * Symbol and combineCommodity are independent; setting one does not fill the other.
     */
    private String Symbol;
    private String combineCommodity;
    /**
     * Spread_priority is a long with no bounds check, so zero and negative values are stored as
     * given.
     */
    private long Spread_priority;
    private String CombineName;
    private String combineCommodityL1;
    private String combineCommodityL2;
    private String combineCommodityL3;
    private String combineCommodityL4;
    private double deltaRatioL1;
    private double deltaRatioL2;
    private double deltaRatioL3;
    private double deltaRatioL4;
    /**
     * Leg size is held in a char, so a count stored here is whatever char the caller passes, with
     * no numeric conversion.
     */
    private char sizeOfLegL1;
    private char sizeOfLegL2;
    private char sizeOfLegL3;
    private char sizeOfLegL4;
    private double creditRate;
    private double spotMonthMM;
    /**
     * The somc fields mirror the retail, inst, spot and span rates as a separate set; the class
     * keeps no link between the two sets.
     */
    private double somcRetailIM;
    private double somcRetailMM;
    private double somcRetailFM;
    private double somcInstIM;
    private double somcInstMM;
    private double somcInstFM;
    private double somcSpotMM;
    private double somcSpanMM;
    /**
     * Stored as given; nothing in this class applies it to any other field.
     */
    private double scaling_factor;


	/**
	 * Returns null until setCombineCommodity is called.
	 */
	public String getCombineCommodity() {
		return combineCommodity;
	}
	/**
	 * Returns the CurrentFM.
	 * @return double
	 */
	public double getCurrentFM() {
		return CurrentFM;
	}

	/**
	 * Returns the CurrentIM.
	 * @return double
	 */
	public double getCurrentIM() {
		return CurrentIM;
	}

	/**
	 * Returns the CurrentMM.
	 * @return double
	 */
	public double getCurrentMM() {
		return CurrentMM;
	}

	/**
	 * Returns the inst_FM.
	 * @return double
	 */
	public double getInst_FM() {
		return inst_FM;
	}

	/**
	 * Returns the inst_IM.
	 * @return double
	 */
	public double getInst_IM() {
		return inst_IM;
	}

	/**
	 * Returns the inst_MM.
	 * @return double
	 */
	public double getInst_MM() {
		return inst_MM;
	}

	/**
	 * Returns the month.
	 * @return char
	 */
	public char getMonth() {
		return month;
	}

	/**
	 * Returns the Outright_Spread.
	 * @return char
	 */
	public char getOutright_Spread() {
		return Outright_Spread;
	}

	/**
	 * Returns the PreviousFM.
	 * @return double
	 */
	public double getPreviousFM() {
		return PreviousFM;
	}

	/**
	 * Returns the PreviousIM.
	 * @return double
	 */
	public double getPreviousIM() {
		return PreviousIM;
	}

	/**
	 * Returns the PreviousMM.
	 * @return double
	 */
	public double getPreviousMM() {
		return PreviousMM;
	}

	/**
	 * Returns the productGroup.
	 * @return char
	 */
	public char getProductGroup() {
		return ProductGroup;
	}

	/**
	 * Returns the retail_FM.
	 * @return double
	 */
	public double getRetail_FM() {
		return retail_FM;
	}

	/**
	 * Returns the retail_IM.
	 * @return double
	 */
	public double getRetail_IM() {
		return retail_IM;
	}

	/**
	 * Returns the retail_MM.
	 * @return double
	 */
	public double getRetail_MM() {
		return retail_MM;
	}

	/**
	 * Returns the span_MM.
	 * @return double
	 */
	public double getSpan_MM() {
		return span_MM;
	}


	/**
	 * Returns the spread_priority.
	 * @return long
	 */
	public long getSpread_priority() {
		return Spread_priority;
	}

	/**
	 * Returns the symbol.
	 * @return String
	 */
	public String getSymbol() {
		return Symbol;
	}

	/**
	 * Returns the underlyingIndex.
	 * @return long
	 */
	public long getUnderlyingIndex() {
		return UnderlyingIndex;
	}

	/**
	 * Returns the year.
	 * @return String
	 */
	public String getYear() {
		return Year;
	}

	/**
	 * Sets the combineCommodity.
	 * @param newCombineCommodity The combineCommodity to set
	 */
	public void setCombineCommodity(String newCombineCommodity) {
		combineCommodity = newCombineCommodity;
	}
	/**
	 * Sets the CurrentFM.
	 * @param newCurrentFM The CurrentFM to set
	 */
	public void setCurrentFM(double newCurrentFM) {
		CurrentFM = newCurrentFM;
	}

	/**
	 * Sets the CurrentIM.
	 * @param newCurrentIM The CurrentIM to set
	 */
	public void setCurrentIM(double newCurrentIM) {
		CurrentIM = newCurrentIM;
	}

	/**
	 * Sets the CurrentMM.
	 * @param newCurrentMM The CurrentMM to set
	 */
	public void setCurrentMM(double newCurrentMM) {
		CurrentMM = newCurrentMM;
	}

	/**
	 * Sets the inst_FM.
	 * @param newInst_FM The inst_FM to set
	 */
	public void setInst_FM(double newInst_FM) {
		inst_FM = newInst_FM;
	}

	/**
	 * Sets the inst_IM.
	 * @param newInst_IM The inst_IM to set
	 */
	public void setInst_IM(double newInst_IM) {
		inst_IM = newInst_IM;
	}

	/**
	 * Sets the inst_MM.
	 * @param newInst_MM The inst_MM to set
	 */
	public void setInst_MM(double newInst_MM) {
		inst_MM = newInst_MM;
	}

	/**
	 * Sets the month.
	 * @param newMonth The month to set
	 */
	public void setMonth(char newMonth) {
		month = newMonth;
	}

	/**
	 * Sets the Outright_Spread.
	 * @param newOutright_Spread The Outright_Spread to set
	 */
	public void setOutright_Spread(char newOutright_Spread) {
		Outright_Spread = newOutright_Spread;
	}

	/**
	 * Sets the PreviousFM.
	 * @param newPreviousFM The PreviousFM to set
	 */
	public void setPreviousFM(double newPreviousFM) {
		PreviousFM = newPreviousFM;
	}

	/**
	 * Sets the PreviousIM.
	 * @param newPreviousIM The PreviousIM to set
	 */
	public void setPreviousIM(double newPreviousIM) {
		PreviousIM = newPreviousIM;
	}

	/**
	 * Sets the PreviousMM.
	 * @param newPreviousMM The PreviousMM to set
	 */
	public void setPreviousMM(double newPreviousMM) {
		PreviousMM = newPreviousMM;
	}

	/**
	 * Sets the productGroup.
	 * @param newProductGroup The productGroup to set
	 */
	public void setProductGroup(char newProductGroup) {
		ProductGroup = newProductGroup;
	}

	/**
	 * Sets the retail_FM.
	 * @param newRetail_FM The retail_FM to set
	 */
	public void setRetail_FM(double newRetail_FM) {
		retail_FM = newRetail_FM;
	}

	/**
	 * Sets the retail_IM.
	 * @param newRetail_IM The retail_IM to set
	 */
	public void setRetail_IM(double newRetail_IM) {
		retail_IM = newRetail_IM;
	}

	/**
	 * Sets the retail_MM.
	 * @param newRetail_MM The retail_MM to set
	 */
	public void setRetail_MM(double newRetail_MM) {
		retail_MM = newRetail_MM;
	}

	/**
	 * Sets the span_MM.
	 * @param newSpan_MM The span_MM to set
	 */
	public void setSpan_MM(double newSpan_MM) {
		span_MM = newSpan_MM;
	}


	/**
	 * Sets the spread_priority.
	 * @param newSpread_priority The spread_priority to set
	 */
	public void setSpread_priority(long newSpread_priority) {
		Spread_priority = newSpread_priority;
	}

	/**
	 * Sets the symbol.
	 * @param newSymbol The symbol to set
	 */
	public void setSymbol(String newSymbol) {
		Symbol = newSymbol;
	}

	/**
	 * Sets the underlyingIndex.
	 * @param newUnderlyingIndex The underlyingIndex to set
	 */
	public void setUnderlyingIndex(long newUnderlyingIndex) {
		UnderlyingIndex = newUnderlyingIndex;
	}

	/**
	 * Sets the year.
	 * @param newYear The year to set
	 */
	public void setYear(String newYear) {
		Year = newYear;
	}

	/**
	 * Returns null until setCombineName is called; unrelated to combineCommodity.
	 */
	public String getCombineName() {
		return CombineName;
	}

	public void setCombineName(String combineName) {
		CombineName = combineName;
	}

	public String getCombineCommodityL1() {
		return combineCommodityL1;
	}
	/**
	 * Sets the combineCommodityL1.
	 * @param combineCommodityL1 The combineCommodityL1 to set
	 */
	public void setCombineCommodityL1(String combineCommodityL1) {
		this.combineCommodityL1 = combineCommodityL1;
	}
	public String getCombineCommodityL2() {
		return combineCommodityL2;
	}
	/**
	 * Sets the combineCommodityL2.
	 * @param combineCommodityL2 The combineCommodityL2 to set
	 */
	public void setCombineCommodityL2(String combineCommodityL2) {
		this.combineCommodityL2 = combineCommodityL2;
	}

	public String getCombineCommodityL3() {
		return combineCommodityL3;
	}

	public void setCombineCommodityL3(String combineCommodityL3) {
		this.combineCommodityL3 = combineCommodityL3;
	}

	public String getCombineCommodityL4() {
		return combineCommodityL4;
	}

	public void setCombineCommodityL4(String combineCommodityL4) {
		this.combineCommodityL4 = combineCommodityL4;
	}

	public double getDeltaRatioL1() {
		return deltaRatioL1;
	}

	public void setDeltaRatioL1(double deltaRatioL1) {
		this.deltaRatioL1 = deltaRatioL1;
	}

	public double getDeltaRatioL2() {
		return deltaRatioL2;
	}

	public void setDeltaRatioL2(double deltaRatioL2) {
		this.deltaRatioL2 = deltaRatioL2;
	}

	public double getDeltaRatioL3() {
		return deltaRatioL3;
	}

	public void setDeltaRatioL3(double deltaRatioL3) {
		this.deltaRatioL3 = deltaRatioL3;
	}

	public double getDeltaRatioL4() {
		return deltaRatioL4;
	}

	public void setDeltaRatioL4(double deltaRatioL4) {
		this.deltaRatioL4 = deltaRatioL4;
	}


	public char getSizeOfLegL1() {
		return sizeOfLegL1;
	}

	public void setSizeOfLegL1(char sizeOfLegL1) {
		this.sizeOfLegL1 = sizeOfLegL1;
	}

	public char getSizeOfLegL2() {
		return sizeOfLegL2;
	}

	public void setSizeOfLegL2(char sizeOfLegL2) {
		this.sizeOfLegL2 = sizeOfLegL2;
	}

	public char getSizeOfLegL3() {
		return sizeOfLegL3;
	}

	public void setSizeOfLegL3(char sizeOfLegL3) {
		this.sizeOfLegL3 = sizeOfLegL3;
	}

	public char getSizeOfLegL4() {
		return sizeOfLegL4;
	}

	public void setSizeOfLegL4(char sizeOfLegL4) {
		this.sizeOfLegL4 = sizeOfLegL4;
	}

	public double getCreditRate() {
		return creditRate;
	}

	public void setCreditRate(double creditRate) {
		this.creditRate = creditRate;
	}

    /**
     * Independent of somcSpotMM; each has its own setter.
     */
    public double getSpotMonthMM() {
        return spotMonthMM;
    }

    public void setSpotMonthMM(double spotMonthMM) {
        this.spotMonthMM = spotMonthMM;
    }
	public double getSomcRetailIM() {
		return somcRetailIM;
	}

	public void setSomcRetailIM(double somcRetailIM) {
		this.somcRetailIM = somcRetailIM;
	}

	public double getSomcRetailMM() {
		return somcRetailMM;
	}

	public void setSomcRetailMM(double somcRetailMM) {
		this.somcRetailMM = somcRetailMM;
	}

	public double getSomcRetailFM() {
		return somcRetailFM;
	}

	public void setSomcRetailFM(double somcRetailFM) {
		this.somcRetailFM = somcRetailFM;
	}

	public double getSomcInstIM() {
		return somcInstIM;
	}

	public void setSomcInstIM(double somcInstIM) {
		this.somcInstIM = somcInstIM;
	}

	public double getSomcInstMM() {
		return somcInstMM;
	}

	public void setSomcInstMM(double somcInstMM) {
		this.somcInstMM = somcInstMM;
	}

	public double getSomcSpotMM() {
		return somcSpotMM;
	}

	public void setSomcSpotMM(double somcSpotMM) {
		this.somcSpotMM = somcSpotMM;
	}

	public double getSomcSpanMM() {
		return somcSpanMM;
	}

	public void setSomcSpanMM(double somcSpanMM) {
		this.somcSpanMM = somcSpanMM;
	}

	public double getSomcInstFM() {
		return somcInstFM;
	}

	public void setSomcInstFM(double somcInstFM) {
		this.somcInstFM = somcInstFM;
	}

	/**
	 * Plain accessor; the factor is not applied on read.
	 */
	public double getScaling_factor() {
		return scaling_factor;
	}

	public void setScaling_factor(double scaling_factor) {
		this.scaling_factor = scaling_factor;
	}

}
