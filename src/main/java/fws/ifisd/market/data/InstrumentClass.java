/*
 * Holds one instrument class's settings and the securities registered under it, and derives each
 * security's price ceiling and floor from circuit-break percentage tables. Securities are attached
 * with addSecuritie. When the circuit-break count is set above zero, both limits are recalculated
 * for every attached security. The recalculation uses the table entry for that count, the
 * day/night flag and, for options, the underlying's indicator value.
 * InstrumentClassTable.updateInstrumentClass writes the status fields, and getScStatus turns them
 * into display text.
 */
package fws.ifisd.market.data;

import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;

import java.util.Enumeration;
import java.util.Vector;

public class InstrumentClass{

	private long instClassNumber;
	private String instClassName;
	private char instrumentGroup;
	private char productGroup;
	private long marketIndex;
	private long underlyingIndex;
	/**
	 * Both tables are indexed by circuit-break count minus one; an index past the end is clamped
	 * to the last entry, and a null table makes its recalculation do nothing.
	 */
	private double CircuitBreakCeiling[];
	private double CircuitBreakFloor[];
	private double PercentLimitSETTrader;
	private double PercentLimitSETInvestor;
	private double PercentLimtTrader;
	private double PercentLimitInvestor;
	private int MaxContract;
	private Vector secVector = new Vector();
	private char QuoteReguest;
	private char AuthorizeTrade;
	private char scCode = ' ';
	private long sessionNumber =0;
	/**
	 * 'N' makes the limits start from the daily settlement price and 'D' from the close price; any
	 * other value also uses the close price but does not skip a zero close.
	 */
	private char dayNightFlag = ' ';
	private int countCircuitBreak=0;
	private String shortMarketCode = "";
	private String timestamp="";
	private boolean countdownFlag=false;
	
	/**
	 * updateInstrumentClass only ever sets this to true, after which market-level updates no
	 * longer overwrite scCode or shortMarketCode.
	 */
	private boolean classLevel = false;

	{
		// Default that loadFile keeps when a record's authorize-trade field is blank.
		AuthorizeTrade = '1';
	}

	public InstrumentClass(){
	}
	
	public void addSecuritie(Securities sec) {
		secVector.addElement(sec);

	}

	/**
	 * Recomputes and stores the ceiling of every attached security from entry sc of the ceiling
	 * table. A security is left unchanged when it is a combination ('Y'), when its base price is
	 * zero for the current flag, when an option's underlying is not found, or when an exception
	 * occurs.
	 */
	public void calculateCeiling(int sc) {
		double percent = 0.0;
		
		if (CircuitBreakCeiling == null)
			return;
		
		// Only the upper end is clamped; a negative sc makes the table read inside the try throw
		// for each security, so every ceiling is logged and left as it was.
		if (sc >= CircuitBreakCeiling.length)
			sc = CircuitBreakCeiling.length - 1;
		
		if (sc < CircuitBreakCeiling.length && secVector.size() > 0  ) {
			Enumeration e = secVector.elements();
			while (e.hasMoreElements()) {
				Securities sec = (Securities) e.nextElement();
				double ceil = 0.0;
				
				char mk = getDayNightFlag();
				// At night the settlement price is the base, so a security without one gets no new
				// ceiling.
				if (mk == 'N' && sec.getDailySettlementPrice() == 0)
					continue;
				
				try {
					if (sec.getCombinationFlag() == 'Y' ||
	            			((sec.getClosePrice() == 0) && mk == 'D'))
	            		continue; 
				// Options get an absolute band: the percentage is taken of the underlying's
				// indicator value and added to the base, e.g. 10 of an indicator of 900 adds 90 to
				// a base of 5, giving 95.
				if (SecurityFunction.isOption(sec.getSecSymbol())) {
					percent = CircuitBreakCeiling[sc];

					// The lookup uses the class's index, so every option in the loop gets the same
					// indicator value.
					Underlying underly = UnderlyingTable.getUnderlyingByIndex(this.getUnderlyingIndex());
					if (underly == null)
						continue;
					percent = underly.getIndicatorValue() * percent / 100;

					ceil = (mk == 'N' ? (sec.getDailySettlementPrice()>0 ? sec.getDailySettlementPrice() : 0)
						: sec.getClosePrice()) + percent;
				} else {
					double last = (mk == 'N' ? (sec.getDailySettlementPrice()>0 ? sec.getDailySettlementPrice() : 0)
						: sec.getClosePrice()); 
					// Other securities scale their base: 10 percent on 50 gives 50 * 110 / 100 =
					// 55.
					percent = 100 + CircuitBreakCeiling[sc];
					
					if (last > 0)
						ceil = last * percent / 100;
					else {
						// A non-positive base moves toward zero instead, so the ceiling still lies
						// above it: -20 with 10 percent gives -20 - (-2) = -18.
						ceil = last - (last * (percent - 100) / 100);
					}
				}
				// adjust price ceiling %
				ceil = SecurityFunction.getAdjustPrice(ceil, '-',sec.getTickSize(), sec.getDecInPrice());
				} catch (Exception ex) {
					// After an exception the security keeps its current ceiling.
					IFisdSystem.println("Exception in calculatCeiling : "+sec.getSecSymbol());
					continue;
				}
				sec.setCeiling(ceil);
			}
		}
	}

	/**
	 * Mirrors calculateCeiling for the floor with the same skip rules. A security whose stored
	 * floor is negative gets one tick size without any percentage calculation.
	 */
	public void calculateFloor(int sc) {
		double percent = 0.0;
		if (CircuitBreakFloor == null)
			return;
		
		if (sc >= CircuitBreakFloor.length)
			sc = CircuitBreakFloor.length - 1;
		
		if (sc < CircuitBreakFloor.length && secVector.size() > 0) {
			Enumeration e = secVector.elements();
			while (e.hasMoreElements()) {
				Securities sec = (Securities) e.nextElement();
				double floor = 0.0;
				char mk = getDayNightFlag();
				if (mk == 'N' && sec.getDailySettlementPrice() == 0)
					continue;
				
				try {
					if (sec.getCombinationFlag() == 'Y' ||
		            		((sec.getClosePrice() == 0) && mk == 'D'))
		            		continue; 
				if (sec.getFloor() < 0) {
					floor = sec.getTickSize();
				} else {
					if (SecurityFunction.isOption(sec.getSecSymbol())) {
						percent = CircuitBreakFloor[sc];
						Underlying underly = UnderlyingTable.getUnderlyingByIndex(this.getUnderlyingIndex());
						if (underly == null)
							continue;
						percent = underly.getIndicatorValue() * percent / 100;
						
						// Options subtract the band: 10 of an indicator of 900 takes 90 off a base
						// of 500, giving 410.
						floor = (mk == 'N' ? (sec.getDailySettlementPrice()>0 ? sec.getDailySettlementPrice() : 0)
								: sec.getClosePrice()) - percent;
					} else {
						double last =(mk == 'N' ? (sec.getDailySettlementPrice()>0 ? sec.getDailySettlementPrice() : 0)
								: sec.getClosePrice());
						// 50 with 10 percent gives 50 * 90 / 100 = 45; a non-positive base moves
						// away from zero, -20 giving -20 + (-2) = -22.
						percent = 100 - CircuitBreakFloor[sc];
						
						if (last > 0) {
							floor = (last * percent / 100);
						} else {
							floor = last + (last * (100 - percent) / 100);
						}
					}
					// adjust price floor
					floor = SecurityFunction.getAdjustPrice(floor, '+', sec.getTickSize(), sec.getDecInPrice());
					// A zero or negative adjusted floor is replaced by one tick size.
					if (floor <= 0) {
						floor = sec.getTickSize();
					}
				}
				} catch (Exception ex) {
					IFisdSystem.println("Exception in calculateFloor : "+sec.getSecSymbol());
					continue;
				}
				sec.setFloor(floor);
			}
		}
	}

	public char getAuthorizeTrade() {
		return AuthorizeTrade;
	}

	public double[] getCircuitBreakCeiling() {
		return CircuitBreakCeiling;
	}

	public double[] getCircuitBreakFloor() {
		return CircuitBreakFloor;
	}

	public String getInstClassName() {
		return instClassName;
	}

	public long getInstClassNumber() {
		return instClassNumber;
	}

	public char getInstrumentGroup() {
		return instrumentGroup;
	}

	public long getMarketIndex() {
		return marketIndex;
	}

	public int getMaxContract() {
		return MaxContract;
	}

	public double getPercentLimitInvestor() {
		return PercentLimitInvestor;
	}

	public double getPercentLimitSETInvestor() {
		return PercentLimitSETInvestor;
	}

	public double getPercentLimitSETTrader() {
		return PercentLimitSETTrader;
	}

	public double getPercentLimtTrader() {
		return PercentLimtTrader;
	}

	public char getProductGroup() {
		return productGroup;
	}

	public char getQuoteReguest() {
		return QuoteReguest;
	}

	public long getUnderlyingIndex() {
		return underlyingIndex;
	}

	public void setAuthorizeTrade(char newAuthorizeTrade) {
		AuthorizeTrade = newAuthorizeTrade;
	}

	public void setCircuitBreakCeiling(double[] newCircuitBreakCeiling) {
		CircuitBreakCeiling = newCircuitBreakCeiling;
	}

	public void setCircuitBreakFloor(double[] newCircuitBreakFloor) {
		CircuitBreakFloor = newCircuitBreakFloor;
	}

	public void setInstClassName(String newInstClassName) {
		instClassName = newInstClassName;
	}

	public void setInstClassNumber(long newInstClassNumber) {
		instClassNumber = newInstClassNumber;
	}

	public void setInstrumentGroup(char newInstrumentGroup) {
		instrumentGroup = newInstrumentGroup;
	}

	public void setMarketIndex(long newMarketIndex) {
		marketIndex = newMarketIndex;
	}

	public void setMaxContract(int newMaxContract) {
		MaxContract = newMaxContract;
	}

	public void setPercentLimitInvestor(double newPercentLimitInvestor) {
		PercentLimitInvestor = newPercentLimitInvestor;
	}

	public void setPercentLimitSETInvestor(double newPercentLimitSETInvestor) {
		PercentLimitSETInvestor = newPercentLimitSETInvestor;
	}

	public void setPercentLimitSETTrader(double newPercentLimitSETTrader) {
		PercentLimitSETTrader = newPercentLimitSETTrader;
	}

	public void setPercentLimtTrader(double newPercentLimtTrader) {
		PercentLimtTrader = newPercentLimtTrader;
	}

	public void setProductGroup(char newProductGroup) {
		productGroup = newProductGroup;
	}

	public void setQuoteReguest(char newQuoteReguest) {
		QuoteReguest = newQuoteReguest;
	}

	public void setUnderlyingIndex(long newUnderlyingIndex) {
		underlyingIndex = newUnderlyingIndex;
	}
	public char getScCode() {
		return scCode;
	}
	public void setScCode(char scCode) {
		this.scCode = scCode;
	}
	public long getSessionNumber() {
		return sessionNumber;
	}
	public void setSessionNumber(long sessionNumber) {
		this.sessionNumber = sessionNumber;
	}
	public char getDayNightFlag() {
		return dayNightFlag;
	}
	public void setDayNightFlag(char dayNightFlag) {
		this.dayNightFlag = dayNightFlag;
	}
	public int getCountCircuitBreak() {
		return countCircuitBreak;
	}
	/**
	 * Stores the count and, when it is above zero, recalculates ceilings and then floors with
	 * count minus one, so a count of 1 uses the first table entry; zero or below only stores it.
	 */
	public void setCountCircuitBreak(int countCircuitBreak) {
		this.countCircuitBreak = countCircuitBreak;
		if(getCountCircuitBreak()>0){
			calculateCeiling(getCountCircuitBreak()-1);
			calculateFloor(getCountCircuitBreak()-1);
		}
	}
	public String getShortMarketCode() {
		return shortMarketCode;
	}
	public void setShortMarketCode(String shortMarketCode) {
		this.shortMarketCode = shortMarketCode;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public boolean isCountdownFlag() {
		return countdownFlag;
	}

	public void setCountdownFlag(boolean countdownFlag) {
		this.countdownFlag = countdownFlag;
	}

	/**
	 * 'O' and 'P' also depend on the flag and session: day allows sessions 1 and 2, night only
	 * session 1. Any combination not listed, including an unknown code, returns the empty string.
	 */
	public String getScStatus() {
		String status = "";
		switch(getScCode()) {
			case 'N':
				status = "Settlement Period Session";
			 break;
			case 'H':
				status = "Full Halt";
		    break;
			case 'U':
			case 'u':
			case 'K':
				status = "Close";
			break;
			case 'S':
				status = "Starting";
		    break;
			case 'O':
				switch(getDayNightFlag()) {
					case 'D':
						if(getSessionNumber()==1)
							status = "Open1";
						else if(getSessionNumber()==2)
							status = "Open2";
						break;
					case 'N':
						if(getSessionNumber()==1)
							status = "OpenN";
						break;
				}
				break;
			case 'P':
				switch(getDayNightFlag()) {
					case 'D':
						if(getSessionNumber()==1)
							status = "PreOpen1";
						else if(getSessionNumber()==2)
							status = "PreOpen2";
						break;
					case 'N':
						if(getSessionNumber()==1)
							status = "PreOpenN";
						break;
				}
				break;
			case 'D':	//SUSPEND
				status = "Suspend";
				break;
			case 'L':	//PRICE BREAK
				status = "Price Break";
				break;
			case 'I':	//BREAK
				status = "Break";
			   break;
			case 'X':	//CURCUIT BREAKER
				status = "Curcuit Breaker";
			    break;
		    case 'F':
		    		status = "End Break";
				break;
		    case 'h':
				status = "Halt";
				break;
		    case 'A':
		    	status = "Call MKT";	
		    	break;
			case 'C':
				status = "RunOff";
				break;
		    default:
				break;
		}
		return status;
	}
	
	public boolean isClassLevel() {
		return classLevel;
	}

	public void setClassLevel(boolean classLevel) {
		this.classLevel = classLevel;
	}
	
	/**
	 * Resets without recalculating, so the limits set by the last count stay on the securities.
	 */
	public void clearCircuitCount(){
		this.countCircuitBreak = 0;
	}

}
