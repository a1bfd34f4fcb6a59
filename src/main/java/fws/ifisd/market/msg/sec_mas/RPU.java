/*
 * Parses an indicator-value message for underlyings and writes each value straight into the
 * matching entry of UnderlyingTable. The work happens during construction, so updateBroadCast has
 * nothing left to return.
 */
package fws.ifisd.market.msg.sec_mas;

import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.Underlying;
import fws.ifisd.market.data.UnderlyingTable;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.SecurityFunction;
import fws.ifisd.utils.StringUtils;

public class RPU extends MessageBase
{
    private int count; //NUMBER 5 ขนาดข้อมูล Underlying ใน Message ต่อ 1 ครั้ง

    public RPU()
    {
        super.setAppID(2);
        super.setMsgType("RPU");
        super.setMsgFlow(0);
    }

    public RPU(String msg)
    {
        this();

        String fields[] = FieldsList.list(msg, ",".charAt(0));
        try
        {
            appID = (fields[0].charAt(0)) - 0x30;
            msgType = fields[0].substring(1, 4).trim();
            // The count after the header is trimmed before conversion.
            this.count = StringUtils.strToInt((fields[0].substring(4)).trim());
            
            if(this.count==0)return;
            // Unlike RLS, records start at fields[1], two fields each (index, then raw value),
            // e.g. "2RPU2,5,1234,7,980" updates underlyings 5 and 7.
            int pos=1;
            
            for(int i = 0 ; i < this.count ; i ++ )
            {
                long index = StringUtils.strToLong(fields[pos++]);//NUMBER 5 
                // The looked-up object is changed in place, so the new value is visible to every
                // holder of the table entry as soon as this line runs.
                Underlying underly = UnderlyingTable.getUnderlyingByIndex(index);
                // The divisor comes from the underlying's own index, not from a field in the
                // message.
                underly.setIndicatorValue(StringUtils.strToDouble(fields[pos++])/SecurityFunction.getDecInPriceValueUnderlying(underly.getIndex()));
            }            
        }
        catch(Exception e)
        {             
            // A failing record stops the loop; values set for earlier records remain applied.
            IFisdSystem.println("Exception at RPU");
            IFisdSystem.println(e);
        }
    }
    public boolean updateObjectData( ObjectDataBase toObjectData ) 
    {
    	return false;
    }

    public MessageBase getMsgData() 
    {
    	return null;
    }
    public ObjectDataBase[] getObjectDatas() 
    {
    	return null;
    }
    public byte[] getMsg()
    {
    	return null;
    }
    public int getCount()
    {
        return count;
    }
    public void setCount(int i)
    {
        count = i;
    }
    
	@Override
	public Object[] updateBroadCast() {
		return null;
	}

}
