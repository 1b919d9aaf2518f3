/*
 * Adds a title, a content text, an encoding label for each and a message map to the positional
 * info it extends. Constructors pass the header arguments up to the superclass and then set only
 * the text fields they take, leaving the rest null. toLogString flattens the header, the inherited
 * position, speed, direction, mileage and status fields, and this class's own fields into one
 * comma-separated key=value line for logging.
 */
package com.brilezo.framework.info;

import com.brilezo.framework.Framework;
import com.brilezo.framework.json.JSONObject;
import com.brilezo.framework.target.ITarget;
import com.brilezo.framework.tobject.TObject;
import com.brilezo.framework.tobject.convert.TCompress;

import java.util.Set;

/**
 * @ClassName: MessageInfo
 * @Description: MessageInfo对象
 * 
 */
public class MessageInfo extends PositionInfo {

	private static final long serialVersionUID = 1L;
	/**
	 * @Fields messageMap:消息Map
	 */
	private TObject messageMap;
	/**
	 * @Fields title:标题
	 */
	private String title;
	/**
	 * @Fields titleEncode:标题编码或压缩方式
	 */
	private String titleEncode;
	/**
	 * @Fields content:消息内容
	 */
	private String content;
	/**
	 * @Fields contentEncode:消息内容编码或压缩方式
	 */
	private String contentEncode;

	public MessageInfo() {
		super();
	}

	public MessageInfo(long seq) {
		super(seq);
	}

	public MessageInfo(long seq, long builtTime) {
		super(seq, builtTime);
	}

	public MessageInfo(long seq, long builtTime, ITarget primaryTarget) {
		super(seq, builtTime, primaryTarget);
	}

	public MessageInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
	}

	/**
	 * Content and both encoding labels stay null here, so the log line shows them as "null".
	 */
	public MessageInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet, String title) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
		this.title = title;
	}

	public MessageInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet, String title, String content) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
		this.title = title;
		this.content = content;
	}

	/**
	 * This is the only constructor with a builtTime that sets all four text fields. The overloads
	 * without builtTime let Info stamp the current clock instead.
	 */
	public MessageInfo(long seq, long builtTime, ITarget primaryTarget, Set<ITarget> otherTargetSet, String title, String titleEncode, String content,
			String contentEncode) {
		super(seq, builtTime, primaryTarget, otherTargetSet);
		this.title = title;
		this.titleEncode = titleEncode;
		this.content = content;
		this.contentEncode = contentEncode;
	}

	public MessageInfo(long seq, ITarget primaryTarget) {
		super(seq, primaryTarget);
	}

	public MessageInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet) {
		super(seq, primaryTarget, otherTargetSet);
	}

	public MessageInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet, String title) {
		super(seq, primaryTarget, otherTargetSet);
		this.title = title;
	}

	public MessageInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet, String title, String content) {
		super(seq, primaryTarget, otherTargetSet);
		this.title = title;
		this.content = content;
	}

	public MessageInfo(long seq, ITarget primaryTarget, Set<ITarget> otherTargetSet, String title, String titleEncode, String content, String contentEncode) {
		super(seq, primaryTarget, otherTargetSet);
		this.title = title;
		this.titleEncode = titleEncode;
		this.content = content;
		this.contentEncode = contentEncode;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleEncode() {
		return titleEncode;
	}

	public void setTitleEncode(String titleEncode) {
		this.titleEncode = titleEncode;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContentEncode() {
		return contentEncode;
	}

	public void setContentEncode(String contentEncode) {
		this.contentEncode = contentEncode;
	}

	@Override
	public String toString() {
		return Framework.Debug ? new JSONObject(this, true).toString() : super.toString();
	}

	@Override
	public String toLogString() {
		// The result looks like "MessageInfo@123: seq=7, id=null, targetId=null, builtTime=...,
		// title=hi, ..." and ends with "time=..." with no trailing separator.
		StringBuilder sb = new StringBuilder();
		sb.append("MessageInfo@");
		sb.append(hashCode());
		sb.append(':');
		sb.append(' ');
		sb.append("seq=");
		sb.append(seq);
		sb.append(',');
		sb.append(' ');
		sb.append("id=");
		// id and targetId are read only from primaryTarget, and both print the literal "null" when
		// there is none.
		sb.append(primaryTarget != null ? primaryTarget.getId() : "null");
		sb.append(',');
		sb.append(' ');
		sb.append("targetId=");
		sb.append(primaryTarget != null ? primaryTarget.getTargetId() : "null");
		sb.append(',');
		sb.append(' ');
		sb.append("builtTime=");
		sb.append(builtTime);
		sb.append(',');
		sb.append(' ');
		sb.append("title=");
		// StringBuilder.append writes "null" for a null String, so unset text fields still appear
		// as key=null.
		sb.append(title);
		sb.append(',');
		sb.append(' ');
		sb.append("titleEncode=");
		sb.append(titleEncode);
		sb.append(',');
		sb.append(' ');
		sb.append("content=");
		sb.append(content);
		sb.append(',');
		sb.append(' ');
		sb.append("contentEncode=");
		sb.append(contentEncode);
		sb.append(',');
		sb.append(' ');
		sb.append("message=");
		sb.append(TCompress.stringValue(messageMap, null));
		sb.append(',');
		sb.append(' ');
		// Without a position, the single entry "position=null" stands in place of the coordinate
		// entries, so the number of keys in the line varies.
		if (position != null) {
			sb.append("lon=");
			sb.append(position.getRealLongitude());
			sb.append(',');
			sb.append(' ');
			sb.append("lat=");
			sb.append(position.getRealLatitude());
			sb.append(',');
			sb.append(' ');
			sb.append("isConfuse=");
			sb.append(position.isConfuse());
			sb.append(',');
			sb.append(' ');
			// The confused coordinates are listed only when position.isConfuse() is true. This
			// adds the clon and clat entries after the isConfuse entry.
			if (position.isConfuse()) {
				sb.append("clon=");
				sb.append(position.getConfusedLongitude());
				sb.append(',');
				sb.append(' ');
				sb.append("clat=");
				sb.append(position.getConfusedLatitude());
				sb.append(',');
				sb.append(' ');
			}
		} else {
			sb.append("position=null");
			sb.append(',');
			sb.append(' ');
		}
		// From here on the entries are always printed, whatever the position was.
		sb.append("positionDesc=");
		sb.append(positionDescription);
		sb.append(',');
		sb.append(' ');
		sb.append("speed=");
		sb.append(speed);
		sb.append(',');
		sb.append(' ');
		sb.append("dir=");
		sb.append(direction);
		sb.append(',');
		sb.append(' ');
		sb.append("dirDesc=");
		sb.append(directionDescription);
		sb.append(',');
		sb.append(' ');
		sb.append("mile=");
		sb.append(mileage);
		sb.append(',');
		sb.append(' ');
		sb.append("tid=");
		sb.append(triggerId);
		sb.append(',');
		sb.append(' ');
		sb.append("tmlStatus=");
		sb.append(TCompress.stringValue(tmlStatusMap, null));
		sb.append(',');
		sb.append(' ');
		sb.append("extStatus=");
		sb.append(TCompress.stringValue(extStatusMap, null));
		sb.append(',');
		sb.append(' ');
		sb.append("param=");
		sb.append(TCompress.stringValue(paramMap, null));
		sb.append(',');
		sb.append(' ');
		sb.append("fee=");
		sb.append(fee);
		sb.append(',');
		sb.append(' ');
		sb.append("isTransparent=");
		sb.append(isTransparent);
		sb.append(',');
		sb.append(' ');
		sb.append("dilutionFactor=");
		sb.append(dilutionFactor);
		sb.append(',');
		sb.append(' ');
		sb.append("time=");
		sb.append(time);
		return sb.toString();
	}

	public TObject getMessageMap() {
		return messageMap;
	}

	public void setMessageMap(TObject messageMap) {
		this.messageMap = messageMap;
	}

	/**
	 * The map is created on first call and then reused, so entries put through the returned object
	 * stay on this message.
	 */
	public TObject messageMap() {
		if (messageMap == null) {
			messageMap = new TObject();
		}
		return messageMap;
	}

	public static void main(String[] args) {
		// Building a default instance here also takes a number from the shared SEQ counter.
		System.out.println("MessageInfo.main():" + new MessageInfo().toLogString());
	}

}
