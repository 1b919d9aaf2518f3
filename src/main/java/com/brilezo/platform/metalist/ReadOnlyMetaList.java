/*
 * List of IMeta entries plus id, version, description and key fields; the loader uses key to name
 * the child element that holds each entry's key. Each List method delegates to an inner LinkedList
 * that is created on the first add, set or iterator call; until then the read methods answer as
 * for an empty list, except subList and toArray() which return null. metaList, enableMetaList and
 * disableMetaList each build a fresh LinkedList without null entries, so changing those lists
 * leaves this one untouched, though the IMeta objects are shared.
 */
package com.brilezo.platform.metalist;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

public class ReadOnlyMetaList implements IMetaList {

	private static final long serialVersionUID = 1L;
	private String id;
	private String version;
	private String description;
	private String key;
	/**
	 * Null until first needed; each method that touches it checks for null first.
	 */
	private List<IMeta> metaList;
	
	@Override
	public String getDescription() {
		return description;
	}
	@Override
	public String getId() {
		return id;
	}
	
	@Override
	public String getVersion() {
		return version;
	}
	
	@Override
	public void setDescription(String description) {
		this.description = description;
	}
	
	@Override
	public String getKey() {
		return key;
	}
	
	@Override
	public void setKey(String key) {
		this.key = key;
	}
	
	@Override
	public void setId(String id) {
		this.id = id;
	}
	
	@Override
	public void setVersion(String version) {
		this.version = version;
	}
	
	@Override
	public List<IMeta> disableMetaList() {
		List<IMeta> l = new LinkedList<IMeta>();
		// Nulls are dropped from all three views; e.g. [a (disabled), null, b] gives
		// disableMetaList [a] and enableMetaList [b].
		if(metaList != null && !metaList.isEmpty()){
			for(IMeta meta : metaList){
				if(meta != null && meta.isDisable()){
					l.add(meta);
				}
			}
		}
		return l;
	}
	@Override
	public List<IMeta> enableMetaList() {
		List<IMeta> l = new LinkedList<IMeta>();
		if(metaList != null && !metaList.isEmpty()){
			for(IMeta meta : metaList){
				if( meta != null && ! meta.isDisable()){
					l.add(meta);
				}
			}
		}
		return l;
	}
	
	@Override
	public List<IMeta> metaList() {
		List<IMeta> l = new LinkedList<IMeta>();
		if(metaList != null && !metaList.isEmpty()){
			for(IMeta meta : metaList){
				if(meta != null ){
					l.add(meta);
				}
			}
		}
		return l;
	}
	
	@Override
	public boolean add(IMeta o) {
		if(metaList == null){
			metaList = new LinkedList<IMeta>();
		}
		// LinkedList accepts null, so nulls can enter here, which is why the views filter them
		// out.
		return metaList.add(o);
	}
	
	@Override
	public void add(int index, IMeta element) {
		if(metaList == null){
			metaList = new LinkedList<IMeta>();
		}
		metaList.add(index, element);
	}
	
	@Override
	public boolean addAll(Collection<? extends IMeta> c) {
		if(metaList == null){
			metaList = new LinkedList<IMeta>();
		}
		return metaList.addAll(c);
	}
	
	@Override
	public boolean addAll(int index, Collection<? extends IMeta> c) {
		if(metaList == null){
			metaList = new LinkedList<IMeta>();
		}
		return metaList.addAll(index, c);
	}
	
	@Override
	public void clear() {
		if(metaList != null){
			metaList.clear();
		}
	}
	
	@Override
	public boolean contains(Object o) {
		return metaList !=null ? metaList.contains(o) : false;
	}
	
	@Override
	public boolean containsAll(Collection<?> c) {
		return metaList != null ? metaList.containsAll(c) : false;
	}
	
	@Override
	public IMeta get(int index) {
		// With no backing list any index returns null instead of throwing; once the list exists,
		// an out-of-range index throws IndexOutOfBoundsException.
		return metaList != null ? metaList.get(index) : null;
	}
	
	@Override
	public int indexOf(Object o) {		
		return metaList != null ? metaList.indexOf(o) : -1;
	}
	
	@Override
	public boolean isEmpty() {
		return metaList!= null? metaList.isEmpty() : true;
	}
	
	@Override
	public Iterator<IMeta> iterator() {
		if(metaList == null){
			// Creates the empty backing list so that an iterator over it can be returned.
			metaList = new LinkedList<IMeta>();
		}
		return metaList.iterator();
	}
	
	@Override
	public int lastIndexOf(Object o) {
		return metaList != null ? metaList.lastIndexOf(o) : -1;
	}
	
	@Override
	public ListIterator<IMeta> listIterator() {
		if(metaList == null){
			metaList = new LinkedList<IMeta>();
		}
		return metaList.listIterator();
	}
	
	@Override
	public ListIterator<IMeta> listIterator(int index) {
		if(metaList == null){
			metaList = new LinkedList<IMeta>();
		}
		return metaList.listIterator(index);
	}
	
	@Override
	public boolean remove(Object o) {
		return metaList != null ? metaList.remove(o): false;
	}
	
	@Override
	public IMeta remove(int index) {
		return metaList !=null ? metaList.remove(index) : null;
	}
	
	@Override
	public boolean removeAll(Collection<?> c) {
		return metaList != null ? metaList.removeAll(c) : false;
	}
	
	@Override
	public boolean retainAll(Collection<?> c) {
		return metaList != null ? metaList.retainAll(c) : false;
	}
	
	@Override
	public IMeta set(int index, IMeta element) {
		if(metaList == null){
			metaList = new LinkedList<IMeta>();
		}
		// On a freshly created empty list every index is out of range and throws
		// IndexOutOfBoundsException.
		return  metaList.set(index, element);
	}
	
	@Override
	public int size() {
		return metaList != null ? metaList.size() : 0;
	}
	
	@Override
	public List<IMeta> subList(int fromIndex, int toIndex) {
		// The result is a view of the inner list, so writes through it change this list; null
		// while nothing has been added.
		return metaList != null ? metaList.subList(fromIndex, toIndex) : null;
	}
	
	@Override
	public Object[] toArray() {
		return metaList != null ? metaList.toArray() : null;
	}
	
	@Override
	public <T> T[] toArray(T[] a) {
		// With no backing list the passed array comes back unchanged.
		return metaList != null ? metaList.toArray(a) : a;
	}
	
	public static void main(String[] args) {
		

	}

	
}
