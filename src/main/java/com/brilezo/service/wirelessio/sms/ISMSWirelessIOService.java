/*
 * Declares four SMS operations: sending, adding a listener, removing a listener and querying send
 * status. Each takes a parameter interface derived from IServiceParam and returns one derived from
 * IServiceReturn. Each of those interfaces has a nested class built on ServiceParam or
 * ServiceReturn that callers can instantiate. Only the send pair holds state; the send request
 * keeps its recipients in a set that it creates on first use.
 */
package com.brilezo.service.wirelessio.sms;

import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceReturn;
import com.brilezo.service.ServiceVersion;

import java.util.HashSet;
import java.util.Set;

public interface ISMSWirelessIOService extends IService {

	/**
	 * 接口版本信息
	 */
	IServiceVersion VERSION = 
		new ServiceVersion(0, 1, 0, "devauthor", "devauthor@mail.example", 200904132304l, 
						ClassUtils.getClassTimestamp(ISMSWirelessIOService.class));
	
	/**
	 * Read side of a send request: the report flag, the content and its encoding, and the
	 * recipient set.
	 */
	public interface ISendSMSParam extends IServiceParam{
		
		public boolean isReport();
		
		public String getContent();
		
		public String getContentEncode();
		
		public Set<String> getRecipients();
	}
	
	/**
	 * Result of a send: a success flag and a message string.
	 */
	public interface ISendSMSReturn extends IServiceReturn{
		
		public boolean isSuccess();
		
		public String getMessage();
	}
	
	/**
	 * Mutable send request; recipients stays null until addRecipient or setRecipients is called,
	 * so getRecipients can return null.
	 */
	public static class SendSMSParam extends ServiceParam implements ISendSMSParam{

		private static final long serialVersionUID = 1L;
	
		private String content;
		private String contentEncode;
		private boolean isReport;
		/**
		 * Held as a Set, so adding the same number twice keeps it once; setRecipients stores the
		 * caller's set by reference, and later addRecipient calls change that set.
		 */
		private Set<String> recipients;
		
		public String getContent() {
			return content;
		}
		public String getContentEncode() {
			return contentEncode;
		}
		public Set<String> getRecipients() {
			return recipients;
		}
		/**
		 * 增加某个收件人
		 * @param mobile
		 */
		public void addRecipient(String mobile){
			// Only values that pass notNullOrBlank are stored; any other value is dropped without
			// an error.
			if(StringUtils.notNullOrBlank(mobile)){
				// The first accepted value creates the set: addRecipient("100") on a new object
				// gives a HashSet of size 1.
				if(this.recipients == null){
					this.recipients = new HashSet<String>();
				}
				this.recipients.add(mobile);
			}
		}
		/**
		 * 移除某个收件人
		 * @param mobile
		 */
		public boolean removeRecipient(String mobile){
			// True only when the value passes the check and was in the set; a rejected value, or a
			// null or empty set, gives false.
			if(StringUtils.notNullOrBlank(mobile)){
				// Checking for null first avoids an exception when nothing has been added yet.
				if(this.recipients != null && !this.recipients.isEmpty()){
					return this.recipients.remove(mobile);
				}
			}
			return false;
		}
		public boolean isReport() {
			return isReport;
		}
		public void setRecipients(Set<String> recipients) {
			this.recipients = recipients;
		}
		public void setContent(String content) {
			this.content = content;
		}
		public void setContentEncode(String contentEncode) {
			this.contentEncode = contentEncode;
		}
		public void setReport(boolean isReport) {
			this.isReport = isReport;
		}
		
	}
	
	/**
	 * Result the caller fills in; until the setters run, success is false and the message is null,
	 * per field defaults.
	 */
	public static class SendSMSreturn extends ServiceReturn implements ISendSMSReturn{
		
		private static final long serialVersionUID = 1L;
		
		private boolean isSuccess;
		private String message;
		public String getMessage() {
			return message;
		}
		public boolean isSuccess() {
			return isSuccess;
		}
		public void setSuccess(boolean isSuccess) {
			this.isSuccess = isSuccess;
		}
		public void setMessage(String message) {
			this.message = message;
		}
		
	}
	
	/**
	 * Takes a send request and returns a success flag and message; ServiceException is the
	 * declared failure path.
	 */
	public ISendSMSReturn sendSMS(ISendSMSParam param) throws ServiceException;
	
	/**
	 * Listener registration request: an id, the ISMSWIOListener itself, and the set from
	 * getFocusAddressers.
	 */
	public interface IAddSMSListenerParam extends IServiceParam{
		
		public String getListenerId();
		
		public ISMSWIOListener getListener();
		
		public Set<String> getFocusAddressers();
	}
	
	public interface IAddSMSListenerReturn extends IServiceReturn{
		
	}
	
	public static class AddSMSListenerParam extends ServiceParam implements IAddSMSListenerParam{

		private static final long serialVersionUID = 1L;

		public Set<String> getFocusAddressers() {
			return null;
		}

		public ISMSWIOListener getListener() {
			return null;
		}

		public String getListenerId() {
			return null;
		}
		
	}
	
	public static class AddSMSListenerReturn extends ServiceReturn implements IAddSMSListenerReturn{

		private static final long serialVersionUID = 1L;
		
	}
	
	/**
	 * Takes the registration request above; removeSMSListener is its counterpart.
	 */
	public IAddSMSListenerReturn addSMSListener(IAddSMSListenerParam param) throws ServiceException;
	
	
	public interface IRemoveSMSListenerParam extends IServiceParam{
		
	}
	
	public interface IRemoveSMSListenerReturn extends IServiceReturn{
		
	}
	
	public static class RemoveSMSListenerParam extends ServiceParam implements IRemoveSMSListenerParam{
		private static final long serialVersionUID = 1L;
	}
	
	public static class RemoveSMSListenerReturn extends ServiceReturn implements IRemoveSMSListenerReturn{
		private static final long serialVersionUID = 1L;
	}
	
	public IRemoveSMSListenerReturn removeSMSListener(IRemoveSMSListenerParam param) throws ServiceException;
	
	public interface IQuerySMSSendStatusParam extends IServiceParam{
		
	}
	
	public interface IQuerySMSSendStatusReturn extends IServiceReturn{
		
	}
	
	public static class QuerySMSSendStatusParam extends ServiceParam implements IQuerySMSSendStatusParam{

		private static final long serialVersionUID = 1L;
		
	}
	
	public static class QuerySMSSendStatusReturn extends ServiceReturn implements IQuerySMSSendStatusReturn{

		private static final long serialVersionUID = 1L;
		
	}
	
	public IQuerySMSSendStatusReturn querySMSSendStatus(IQuerySMSSendStatusParam param) throws ServiceException;
}
