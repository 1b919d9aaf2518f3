/*
 * Contract for a GPS track: an ordered list of track nodes and a list of track links, with
 * indexed, head and tail access, a begin and end time, and the tracked target. Node and link
 * counts have their own setters beside the lists, so keeping them equal to the list sizes is left
 * to implementations.
 */
package com.brilezo.framework.gps.track;

import com.brilezo.framework.IGASBean;
import com.brilezo.framework.gps.track.link.ITrackLink;
import com.brilezo.framework.gps.track.node.ITrackNode;
import com.brilezo.framework.target.ITarget;

import java.util.List;

public interface ITrack extends IGASBean {

	public int getNodeAmount();
	public List<ITrackNode> getNodeList();
	public void setNodeList(List<ITrackNode> nodeList);

	public int getLinkAmount();
	public List<ITrackLink> getLinkList();
	public void setLinkList(List<ITrackLink> linkList);

	public ITrackNode getHeadNode();
	public ITrackNode getTailNode();

	public ITrackLink getHeadLink();
	public ITrackLink getTailLink();

	public void addNode(ITrackNode node);
	public void addNode(int index, ITrackNode node);
	public ITrackNode removeNode(int index);

	public void addLink(ITrackLink link);
	public void addLink(int index, ITrackLink link);
	public ITrackLink removeLink(int index);

	public ITrackNode getNode(int index);
	public ITrackLink getLink(int index);

	/**
	 * Head and tail variants sit beside the indexed add and remove methods, for nodes and links
	 * alike.
	 */
	public void addHeadNode(ITrackNode node);
	public void addTailNode(ITrackNode node);

	public void addHeadLink(ITrackLink link);
	public void addTailLink(ITrackLink link);

	public ITrackNode removeHeadNode();
	public ITrackNode removeTailNode();

	public ITrackLink removeHeadLink();
	public ITrackLink removeTailLink();

	public long getBeginTime();
	public void setBeginTime(long beginTime);

	public long getEndTime();
	public void setEndTime(long endTime);

	public ITarget getTarget();
	public void setTarget(ITarget target);

	public void setNodeAmount(int nodeAmount);
	public void setLinkAmount(int linkAmount);

}
