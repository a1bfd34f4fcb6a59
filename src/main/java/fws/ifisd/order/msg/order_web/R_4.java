/*
 * Decodes one comma-separated reply text into a paged list of order-confirmation lines for an
 * account, each held in an OrdersConfirmInstrument. The String constructor first runs the
 * no-argument constructor, which sets app ID 31, type "R_4" and flow 0. It then overwrites app ID
 * and type from the text, reads the page header and, when the loop count is positive, builds one
 * entry per '*'-separated block. Any exception during decoding is caught and logged, so the object
 * keeps whatever fields were set before the failure. Observers get the decoded message back out of
 * a DataBox through parse.
 */
package fws.ifisd.order.msg.order_web;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.MsgManager;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.base.OrderMessageBase;
import fws.ifisd.base.component.DataBox;
import fws.ifisd.order.data.OrdersConfirmInstrument;
import fws.ifisd.utils.FieldsList;
import fws.ifisd.utils.IFisdSystem;
import fws.ifisd.utils.StringUtils;

import java.util.Observable;

public class R_4 extends OrderMessageBase
{
	private String AccId = "";
	private int Page = 0;
	private int NextPage = 0;
	private int LoopCount = 0;
	private double TotalCommVat = 0;
	private OrdersConfirmInstrument[] orderConfirmInstrument;
	private int totalPage;
	/**
	 * Stays 'A' unless the String constructor gets as far as the fourth header field.
	 */
	private char sessionFlag = 'A';

	public R_4()
	{
		super();
		setAppID(31);
		setMsgType("R_4");
		setMsgFlow(0);
	}

	public R_4(BaseScreen screen)
	{
		super(screen);

		setAppID(31);
		setMsgType("R_4");
		setMsgFlow(0);
	}

	public R_4(String msg)
	{
		this();

		int count = 0;
		int pos = 0;
		int sPos = 0;

		try
		{
			// The first character is a digit whose value is the app ID ('3' - 0x30 = 3),
			// characters 1 to 3 are the type, and the page runs from index 4 to the first comma;
			// e.g. "3R_41,3,2,A,..." gives app ID 3, type "R_4", page 1, total pages 3, loop count
			// 2 and flag 'A'.
			setAppID(msg.charAt(0) - 0x30);
			count++;
			setMsgType(msg.substring(count, count + 3));
			count += 3;

			pos = msg.indexOf(",");
			setPage(StringUtils.strToInt(msg.substring(count, pos)));

			// total page
			sPos = pos + 1;
			pos = msg.indexOf(",", sPos);
			setTotalPage(StringUtils.strToInt(msg.substring(sPos, pos)));

			// loop count
			sPos = pos + 1;
			pos = msg.indexOf(",", sPos);
			// With zero total pages the loop-count field is ignored whatever it holds, so no
			// entries are built.
			if (getTotalPage() == 0)
			{
				setLoopCount(0);
			}
			else
			{
				setLoopCount(StringUtils.strToInt(msg.substring(sPos, pos)));
			}

			sPos = pos + 1;
			pos = msg.indexOf(",", sPos);

			setSessionFlag(msg.substring(sPos, pos).charAt(0));

			// Check for loop
			if (getLoopCount() > 0)
			{
				// The remainder starts at the comma after the session flag, so the first block
				// begins with a comma.
				String temp = msg.substring(pos);
				System.out.println("temp = " + temp);

				String[] templist = FieldsList.list(temp, '*');
				orderConfirmInstrument = new OrdersConfirmInstrument[getLoopCount()];
				for (int i = 0; i < getLoopCount(); i++)
				{
					pos = 0;

					// A block that begins with a comma has an empty first field, so reading starts
					// one field later; fields are then consumed strictly in order, and a block
					// with too few fields throws and ends decoding.
					if (templist[i].charAt(0) == ',')
						pos++;

					String[] fields = FieldsList.list(templist[i], ',');

					orderConfirmInstrument[i] = new OrdersConfirmInstrument();
					orderConfirmInstrument[i]
							.setLineType(StringUtils.strToInt(fields[pos++]));
					orderConfirmInstrument[i].setAccID(fields[pos++]);
					String dnf = fields[pos++];

					// An empty day/night field leaves the entry's own default flag untouched; an
					// empty service-type field at the end is handled the same way.
					if (dnf.length() != 0)
						orderConfirmInstrument[i].setDayNightFlag(dnf
								.charAt(0));

					orderConfirmInstrument[i]
							.setUnderlyingIndex(StringUtils.strToLong(fields[pos++]));

					String productGroup = fields[pos++].trim();

					// A blank product group, order type or side becomes a space rather than
					// failing on charAt(0).
					orderConfirmInstrument[i]
							.setProductGroup(productGroup == null
									|| productGroup.equalsIgnoreCase("") ? ' '
									: productGroup.charAt(0));

					String sec = fields[pos++].trim();
					if (sec == null || sec.equalsIgnoreCase(""))
						orderConfirmInstrument[i].setSecSymbol("");

					else
						orderConfirmInstrument[i].setSecSymbol((MsgManager
								.getInstance().getSecuritiesTable()
								.getSecByInstruSymbol(sec)).getSecSymbol());

					String type = fields[pos++];

					orderConfirmInstrument[i]
							.setInstrumentOrderType(type == null
									|| type.equalsIgnoreCase("") ? ' '
									: type.charAt(0));

					String side = fields[pos++];

					orderConfirmInstrument[i].setSide(side == null
							|| side.equalsIgnoreCase("") ? ' '
							: side.charAt(0));

					orderConfirmInstrument[i]
							.setMatchVolume(StringUtils.strToLong(fields[pos++]));
					orderConfirmInstrument[i]
							.setMatchPrice(StringUtils.strToDouble(fields[pos++]));
					orderConfirmInstrument[i]
							.setMultiplyer(StringUtils.strToDouble(fields[pos++]));
					orderConfirmInstrument[i]
							.setCommVat(StringUtils.strToDouble(fields[pos++].trim()));

					String lt = fields[pos++];
					if (lt.length() > 0)
						orderConfirmInstrument[i].setServiceType(lt.trim()
								.charAt(0));
				}
			}
		}
		catch (Exception e)
		{
			IFisdSystem.println("Exception at R_4");
			e.printStackTrace();
		}
	}

	/**
	 * Any two R_4 messages compare equal; their contents are not compared.
	 */
	@Override
	public boolean equals(MessageBase msg)
	{
		if (msg != null && msg instanceof R_4)
			return true;

		return false;
	}

	public String getAccId()
	{
		return AccId;
	}

	public int getLoopCount()
	{
		return LoopCount;
	}

	@Override
	public byte[] getMsg()
	{
		return null;
	}

	@Override
	public MessageBase getMsgData()
	{
		return null;
	}

	public int getNextPage()
	{
		return NextPage;
	}

	@Override
	public ObjectDataBase[] getObjectDatas()
	{
		return null;
	}

	public OrdersConfirmInstrument[] getOrderConfirmInstrument()
	{
		return orderConfirmInstrument;
	}

	public int getPage()
	{
		return Page;
	}

	public double getTotalCommVat()
	{
		return TotalCommVat;
	}

	public int getTotalPage()
	{
		return totalPage;
	}

	/**
	 * Returns the R_4 carried by a DataBox notification, or null if the observable is not a
	 * DataBox or holds another message type.
	 */
	public static R_4 parse(Observable o)
	{
		if (!(o instanceof DataBox))
			return null;
		else
		{
			DataBox db = (DataBox) o;
			if (!(db.getData() instanceof R_4))
				return null;
		}

		return (R_4) ((DataBox) o).getData();
	}

	public void setAccId(String newAccId)
	{
		AccId = newAccId;
	}

	public void setLoopCount(int newLoopCount)
	{
		LoopCount = newLoopCount;
	}

	public void setNextPage(int newNextPage)
	{
		NextPage = newNextPage;
	}

	public void setOrderConfirmInstrument(OrdersConfirmInstrument[] newOrderConfirmInstrument)
	{
		orderConfirmInstrument = newOrderConfirmInstrument;
	}

	public void setPage(int newPage)
	{
		Page = newPage;
	}

	public void setTotalCommVat(double newTotalCommVat)
	{
		TotalCommVat = newTotalCommVat;
	}

	public void setTotalPage(int newTotalPage)
	{
		totalPage = newTotalPage;
	}

	@Override
	public Object[] updateBroadCast()
	{
		return null;
	}

	@Override
	public boolean updateObjectData(ObjectDataBase toObjectData)
	{
		return false;
	}

	public char getSessionFlag()
	{
		return sessionFlag;
	}

	public void setSessionFlag(char sessionFlag)
	{
		this.sessionFlag = sessionFlag;
	}
}
