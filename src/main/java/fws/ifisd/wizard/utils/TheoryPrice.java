/*
 * Computes an instrument's theoretical price for a given underlying price and the profit or loss
 * that price implies, then builds P/L series for charting. Static lookups in SecuritiesTable and
 * MonthCodeTable supply the per-symbol data that every calculation shares. For a chart,
 * getlistUnderlying first builds the grid of underlying prices. lineGraphPL then prices each point
 * with calTheoryPrice and turns that price into P/L with calTheoryPL.
 */
package fws.ifisd.wizard.utils;

import fws.ifisd.market.data.MonthCode;
import fws.ifisd.market.data.MonthCodeTable;
import fws.ifisd.market.data.Securities;
import fws.ifisd.market.data.SecuritiesTable;

import java.util.Vector;

import statistic.lib.finance.futures.Futures;
import statistic.lib.finance.options.EuropeanEvaluation;

public class TheoryPrice {

    /**
     * Calculate TheoryPL
     */
    public static double calTheoryPL(char side,String secSymbol,double avgPrice,long qty,double theoryPrice){
        double thPL = 0.0;
        double mul = 0.0;
        // find multiplier
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if(sec != null){
            mul = sec.getMultiplier();
        }
            
        // P/L is (theory − average) × multiplier × quantity, so theory 105, average 100,
        // multiplier 10 and quantity 2 give 100. An unknown symbol leaves the multiplier at 0,
        // which makes the result 0.
        thPL = (theoryPrice - avgPrice) * mul * qty ;
        // Only 'S' flips the sign, so the example above gives -100 for a short; any other side
        // character counts as long.
        if(side == 'S'){
            thPL *= -1;
        }
        return thPL;
        
    }
    
    /**
     * Calculate the theoretical price of the instrument for the given
     * underlying price (calls and puts with yield, futures with dividend).
     */
    public static double calTheoryPrice(String secSymbol,double underlying){
        double price = 0.0;
        double rish = 0.0;
        double yield = 0.0;
        double hisvol = 0.0;
        double timeM = 0.0;
            
        String tempSymbol = secSymbol;

        // find securities
        Securities sec = SecuritiesTable.getSecBySymbol(secSymbol);
        if(sec == null){
            System.out.println("Not have this instrument");
            return 0.0;
        }
        
        char type = sec.getInstrumentGroup();
        char pdg = sec.getProductGroup();
        // For calls and puts the strike becomes the exercise price. The symbol is cut at the last
        // occurrence of the type letter to find the month-code key, so "XYZC100" with type 'C'
        // gives "XYZ". If the letter is missing or at index 0, the whole symbol is kept.
        if(type == 'C' || type == 'P'){
            price = sec.getStrikePrice();
            int p = secSymbol.lastIndexOf(type);
            if(p > 0){
                tempSymbol = secSymbol.substring(0,p);
            }
        }
        MonthCode mc = MonthCodeTable.getMonthCode(tempSymbol);
        // Without a month code, rate, yield, volatility and time all stay 0 when passed to the
        // pricing calls.
        if(mc != null){
            // For product group 'F' the rate field is filled from the futures risk-free rate getter.
            if(pdg == 'F'){   // for calculate future price
                rish = mc.getFutureRishFreeRate();
                yield = mc.getFutureDividendYield();
                hisvol = mc.getFutureHisVol();
            } else {
                rish = mc.getOptionrishFreeRate();
                yield = mc.getOptiondividendYield();
                hisvol = mc.getOptionhisVol();
            }
            timeM = mc.getTimeToMaturity(tempSymbol);
            // Days become years, so 73 days gives 0.2.
            timeM = timeM/365;
        }
        
        // Types other than 'C', 'P' and 'F', and any exception from pricing, fall through to a
        // result of 0.0.
        try {
            if(type == 'C'){ // call price      
                EuropeanEvaluation eval = new EuropeanEvaluation();
                return eval.callWithYield(yield,underlying,price,rish,hisvol, timeM);
            } else if(type == 'P') { // put price 
                EuropeanEvaluation eval = new EuropeanEvaluation();
                return  eval.putWithYield(yield,underlying,price,rish,hisvol,timeM);
            } else if (type == 'F'){    // future
                Futures fts = new Futures();
                return  fts.futuresPriceWithDividend(underlying, yield, rish, timeM);
            } else {
                System.out.println("Instrument Other Format");
            }
        } catch (Exception ex){System.out.println(ex.getMessage()); }
        
        return 0.0;
    }

    /**
     * Get From Start Underlying and End Underlying
     */
    public static double[] getlistUnderlying(double startUnderlying,double endUnderlying,double stepUnderlying){
        // Point count is the whole number of steps plus one, so start 100, end 110 and step 2.5
        // give 5 points: 100, 102.5, 105, 107.5 and 110.
        int size = (int)((endUnderlying - startUnderlying)/stepUnderlying)+1;
        double[] listU = new double[size];
        for(int i=0;i<size;i++){
            listU[i] = startUnderlying + i*stepUnderlying;
        }
        return listU;
    }

    /**
     * Cal Theory P/L
     */
    public static Vector lineGraphPL(char side,String secSymbol,double avgPrice,long qty,double[] listUnderlying){
        
        // A null or empty list gives null rather than an empty Vector.
        if(listUnderlying != null && listUnderlying.length > 0){
            int size = listUnderlying.length;
            double[] listPL = new double[size];
            double temp = 0.0;
            Vector v = new Vector();
            for(int i=0;i<size;i++){
                double[] xy = new double[2];
                temp = TheoryPrice.calTheoryPrice(secSymbol,listUnderlying[i]);
                xy[0] = listUnderlying[i];
                xy[1] = TheoryPrice.calTheoryPL(side,secSymbol,avgPrice,qty,temp);
                // Each element is a two-value array of underlying and P/L, in input order.
                v.add(i,xy);
            }
            return v;
        
        } else {
            return null;
        }
    }


   
}
