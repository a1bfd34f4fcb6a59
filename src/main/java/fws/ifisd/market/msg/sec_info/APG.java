/*
 * Builds a paged request whose reply is mapped onto a TopGainLossAll object. getMsg writes the app
 * ID character and type, an interval time for 'F' requests, then page number, items per page and
 * class ID. getObjectDatas returns one TopGainLossAll carrying this page number and the type
 * "APG", and flags it for deletion for 'C' or 'x' requests.
 */
package fws.ifisd.market.msg.sec_info;

import fws.ifisd.base.BaseScreen;
import fws.ifisd.base.MessageBase;
import fws.ifisd.base.ObjectDataBase;
import fws.ifisd.market.data.TopGainLossAll;

	public class APG extends MessageBase
	{
		private int pageNumber = 0 ;
		private int itemPerPage = 0;
		private String instClassID ;
		
		
		
				
		
		public APG(){
			super();
			this.setAppID(3);
			this.setMsgType("APG");
			this.setMsgFlow(1);
		}
		
		public APG(BaseScreen requester){
			this();
			this.setRequester(requester);
		}
		

		public String getInstClassID() {
			return instClassID;
		}

		

		public int getItemPerPage() {
			return itemPerPage;
		}



		public byte[] getMsg() {
			StringBuffer msg = new StringBuffer();
			msg.append((char)this.getAsciiAppID());
			msg.append(this.getMsgType());
			// The interval time precedes the paging fields, so the body has one extra field for
			// 'F' requests.
			if(this.getRequestType() == 'F'){
				msg.append(this.getIntervalTime()).append(",");
			}

			msg.append(this.getPageNumber()).append(",");
			msg.append(this.getItemPerPage()).append(",");
			// For page 1, 15 items and class "C", the body is "1,15,C"; a null class ID appears as
			// "null".
			msg.append(this.getInstClassID());
			return msg.toString().getBytes();
		}

		public MessageBase getMsgData() {
			return null;
		}

		public ObjectDataBase[] getObjectDatas() {
			ObjectDataBase[] odlist = new ObjectDataBase[1];
			TopGainLossAll topAll = new TopGainLossAll();
			topAll.setPageNumber(this.getPageNumber());
			// The message type is passed along with the page number, so the data object records
			// which request filled it.
			topAll.setMesgType(this.getMsgType());
			if (this.getRequestType() == 'C' 
					|| this.getRequestType() == 'x') {
				topAll.setDeleteFlag(true);
			}
					
			odlist[0] = topAll;
			return odlist;
		}

		public int getPageNumber() {
			return pageNumber;
		}

		

		public void setInstClassID(String newInstClassID) {
			this.instClassID = newInstClassID;
		}



		public void setItemPerPage(int newItemPerPage) {
			this.itemPerPage = newItemPerPage;
		}



		public void setPageNumber(int newPageNumber) {
			this.pageNumber = newPageNumber;
		}
		
		
		

		
		public Object[] updateBroadCast() {
			return null;
		}

		public boolean updateObjectData(ObjectDataBase toObjectData) {
			return false;
		}

	}
