/*
 * Declares a service that keeps named customers, each with a callback object, an optional info
 * filter and per-info-type subscribe rules, and lets callers add, read and remove those customers,
 * their subscriptions and their rules. Every operation takes one parameter object and returns one
 * return object, both declared as nested interfaces, and nested static classes implement them as
 * mutable holders. The holders create their maps and sets lazily on the first accepted put or add,
 * so a fresh holder reports null rather than an empty collection. The put and add helpers silently
 * drop names or info types rejected by StringUtils.notNullOrBlank, and null values, and return
 * null or false instead of throwing.
 */
package com.brilezo.service.asyncinfo;

import com.brilezo.framework.subscribe.ISubscribe;
import com.brilezo.framework.subscribe.rule.ISubscribeRule;
import com.brilezo.framework.utils.ClassUtils;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.service.IService;
import com.brilezo.service.IServiceParam;
import com.brilezo.service.IServiceReturn;
import com.brilezo.service.IServiceVersion;
import com.brilezo.service.ServiceException;
import com.brilezo.service.ServiceParam;
import com.brilezo.service.ServiceParamVerifyException;
import com.brilezo.service.ServiceReturn;
import com.brilezo.service.ServiceVersion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each operation takes the Param interface and returns the Return interface of the same name
 * below, and each is declared to throw ServiceException.
 */
public interface IAsyncInfoService extends IService
{
	/**
	 * Only the last argument is computed: ClassUtils reads a timestamp from this interface's class
	 * when the constant is initialised, and the other arguments are fixed values.
	 */
	public static final IServiceVersion VERSION = new ServiceVersion(0, 1, 0, "maintainer", "maintainer@mail.example", 200904132304L,
		ClassUtils.getClassTimestamp(IAsyncInfoService.class));
	
	/**
	 * Adds the given subscriptions for one customer under the single info type named in the
	 * parameter; the return type declares no accessors of its own.
	 */
	public IAddSubscribeReturn addSubscribe(IAddSubscribeParam parameter) throws ServiceException;
	/**
	 * Takes a customer and a set of info types; the return reports subscribe rules keyed by info
	 * type.
	 */
	public ICancelSubscribeRuleReturn cancelSubscribeRule(ICancelSubscribeRuleParam parameter) throws ServiceException;
	/**
	 * Takes a set of customer names, so several customers can be fetched in one call.
	 */
	public IGetCustomerReturn getCustomer(IGetCustomerParam parameter) throws ServiceException;
	public IGetSubscribeReturn getSubscribe(IGetSubscribeParam parameter) throws ServiceException;
	public IGetSubscribeRuleReturn getSubscribeRule(IGetSubscribeRuleParam parameter) throws ServiceException;
	public IRemoveCustomerReturn removeCustomer(IRemoveCustomerParam parameter) throws ServiceException;
	/**
	 * Takes subscriptions grouped by info type, unlike addSubscribe, which takes a single info
	 * type per call.
	 */
	public IRemoveSubscribeReturn removeSubscribe(IRemoveSubscribeParam parameter) throws ServiceException;
	public ISetCustomerReturn setCustomer(ISetCustomerParam parameter) throws ServiceException;
	public ISetSubscribeRuleReturn setSubscribeRule(ISetSubscribeRuleParam parameter) throws ServiceException;
	
	/**
	 * Carries one customer name, one info type and the subscriptions to register under that type.
	 */
	public interface IAddSubscribeParam extends IServiceParam
	{
		public String getCustomerName();
		public String getInfoType();
		public Set<ISubscribe> getSubscribes();
	}
	
	public interface IAddSubscribeReturn extends IServiceReturn
	{
	}
	
	public interface ICancelSubscribeRuleParam extends IServiceParam
	{
		public String getCustomerName();
		public Set<String> getInfoTypes();
	}
	
	/**
	 * Exposes the same rule data three ways: the key set, a lookup by info type, and the whole
	 * map.
	 */
	public interface ICancelSubscribeRuleReturn extends IServiceReturn
	{
		public Set<String> getInfoTypes();
		public ISubscribeRule getSubscribeRule(String infoType);
		public Map<String, ISubscribeRule> getSubscribeRuleMap();
	}
	
	public interface IGetCustomerParam extends IServiceParam
	{
		public Set<String> getCustomerNames();
	}
	
	/**
	 * Exposes three views keyed by customer name: the callback object, the info filter, and a
	 * nested map from info type to subscribe rule.
	 */
	public interface IGetCustomerReturn extends IServiceReturn
	{
		public IAsyncInfoServiceCustomer getCustomer(String customerName);
		public Map<String, IAsyncInfoServiceCustomer> getCustomerMap();
		public Set<String> getCustomerNames();
		public IAsyncInfoFilter getInfoFilter(String customerName);
		public Map<String, IAsyncInfoFilter> getInfoFilterMap();
		public Map<String, ISubscribeRule> getSubscribeRuleMap(String customerName);
		public Map<String, Map<String, ISubscribeRule>> getSubscribeRuleMapMap();
	}
	
	public interface IGetSubscribeParam extends IServiceParam
	{
		public String getCustomerName();
		public Set<String> getInfoTypes();
	}
	
	public interface IGetSubscribeReturn extends IServiceReturn
	{
		public Set<String> getInfoTypes();
		public Set<ISubscribe> getSubscribes(String infoType);
		public Map<String, Set<ISubscribe>> getSubscribesMap();
	}
	
	public interface IGetSubscribeRuleParam extends IServiceParam
	{
		public String getCustomerName();
		public Set<String> getInfoTypes();
	}
	
	public interface IGetSubscribeRuleReturn extends IServiceReturn
	{
		public Set<String> getInfoTypes();
		public ISubscribeRule getSubscribeRule(String infoType);
		public Map<String, ISubscribeRule> getSubscribeRuleMap();
	}
	
	public interface IRemoveCustomerParam extends IServiceParam
	{
		public Set<String> getCustomerNames();
	}
	
	/**
	 * Declares the same accessors as IGetCustomerReturn, and RemoveCustomerReturn mirrors
	 * GetCustomerReturn accordingly.
	 */
	public interface IRemoveCustomerReturn extends IServiceReturn
	{
		public IAsyncInfoServiceCustomer getCustomer(String customerName);
		public Map<String, IAsyncInfoServiceCustomer> getCustomerMap();
		public Set<String> getCustomerNames();
		public IAsyncInfoFilter getInfoFilter(String customerName);
		public Map<String, IAsyncInfoFilter> getInfoFilterMap();
		public Map<String, ISubscribeRule> getSubscribeRuleMap(String customerName);
		public Map<String, Map<String, ISubscribeRule>> getSubscribeRuleMapMap();
	}
	
	/**
	 * Groups the subscriptions to remove by info type; the info types are the keys of that
	 * grouping in RemoveSubscribeParam.
	 */
	public interface IRemoveSubscribeParam extends IServiceParam
	{
		public String getCustomerName();
		public Set<String> getInfoTypes();
		public Set<ISubscribe> getSubscribes(String infoType);
		public Map<String, Set<ISubscribe>> getSubscribesMap();
	}
	
	public interface IRemoveSubscribeReturn extends IServiceReturn
	{
	}
	
	/**
	 * Declares verify(); in SetCustomerParam it requires a customer name that passes the blank
	 * check and a non-null customer object.
	 */
	public interface ISetCustomerParam extends IServiceParam
	{
		public IAsyncInfoServiceCustomer getCustomer();
		public String getCustomerName();
		public IAsyncInfoFilter getInfoFilter();
		public Map<String, ISubscribeRule> getSubscribeRuleMap();
		public void verify() throws ServiceParamVerifyException;
	}
	
	public interface ISetCustomerReturn extends IServiceReturn
	{
	}
	
	/**
	 * Rules are keyed by info type; SetSubscribeRuleParam derives getInfoTypes from the keys of
	 * its rule map.
	 */
	public interface ISetSubscribeRuleParam extends IServiceParam
	{
		public String getCustomerName();
		public Set<String> getInfoTypes();
		public ISubscribeRule getSubscribeRule(String infoType);
		public Map<String, ISubscribeRule> getSubscribeRuleMap();
		public void verify() throws ServiceParamVerifyException;
	}
	
	public interface ISetSubscribeRuleReturn extends IServiceReturn
	{
	}
	
	/**
	 * Mutable holder for addSubscribe; the subscription set stays null until the first non-null
	 * subscription is added or a set is assigned.
	 */
	public static class AddSubscribeParam extends ServiceParam implements IAddSubscribeParam
	{
		private static final long serialVersionUID = 1L;
		
		private String customerName;
		private String infoType;
		private Set<ISubscribe> subscribes;
		
		public String getCustomerName()
		{
			return customerName;
		}
		
		public String getInfoType()
		{
			return infoType;
		}
		
		public Set<ISubscribe> getSubscribes()
		{
			return subscribes;
		}
		
		/**
		 * Null subscriptions are ignored, and duplicates collapse according to the equals and
		 * hashCode of ISubscribe, since the set is a HashSet.
		 */
		public void addSubscribe(ISubscribe subscribe)
		{
			if (subscribe != null)
			{
				if (this.subscribes == null)
				{
					this.subscribes = new HashSet<ISubscribe>();
				}
				this.subscribes.add(subscribe);
			}
		}
		
		/**
		 * Returns false when nothing was removed, which also covers a null argument and a set that
		 * was never created.
		 */
		public boolean removeSubscribe(ISubscribe subscribe)
		{
			if (subscribe != null && this.subscribes != null)
			{
				return this.subscribes.remove(subscribe);
			}
			
			return false;
		}
		
		public void setCustomerName(String customerName)
		{
			this.customerName = customerName;
		}
		
		public void setInfoType(String infoType)
		{
			this.infoType = infoType;
		}
		
		/**
		 * Keeps the caller's set itself, so later addSubscribe and removeSubscribe calls change
		 * that set; passing null returns the holder to its lazy state.
		 */
		public void setSubscribes(Set<ISubscribe> subscribes)
		{
			this.subscribes = subscribes;
		}
	}
	
	/**
	 * Declares no fields of its own beyond the serial version.
	 */
	public static class AddSubscribeReturn extends ServiceReturn implements IAddSubscribeReturn
	{
		private static final long serialVersionUID = 1L;
	}
	
	/**
	 * Mutable holder naming one customer and the info types whose rules are to be cancelled.
	 */
	public static class CancelSubscribeRuleParam extends ServiceParam implements ICancelSubscribeRuleParam
	{
		private static final long serialVersionUID = 1L;
		
		private String customerName;
		private Set<String> infoTypes;
		
		public String getCustomerName()
		{
			return customerName;
		}

		public Set<String> getInfoTypes()
		{
			return infoTypes;
		}
		
		/**
		 * Info types failing the blank check are skipped; adding the same type twice leaves it in
		 * the set once, because the set is a HashSet.
		 */
		public void addInfoType(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType))
			{
				if (this.infoTypes == null)
				{
					this.infoTypes = new HashSet<String>();
				}
				
				this.infoTypes.add(infoType);
			}
		}
		
		/**
		 * Returns false for rejected input, when no set exists yet, or when the type was not
		 * present.
		 */
		public boolean removeInfoType(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.infoTypes != null)
			{
				return this.infoTypes.remove(infoType);
			}
			
			return false;
		}
		
		public void setCustomerName(String customerName)
		{
			this.customerName = customerName;
		}
		
		/**
		 * Stores the given set by reference, so addInfoType later writes into the caller's set.
		 */
		public void setInfoTypes(Set<String> infoTypes)
		{
			this.infoTypes = infoTypes;
		}
	}
	
	/**
	 * Holds cancelled rules keyed by info type; it has no setter, so the map is filled only
	 * through putSubscribeRule.
	 */
	public static class CancelSubscribeRuleReturn extends ServiceReturn implements ICancelSubscribeRuleReturn
	{
		private static final long serialVersionUID = 1L;
		
		private Map<String, ISubscribeRule> subscribeRuleMap;

		/**
		 * Returns null both when the map was never created and when it is empty, never an empty
		 * set; a non-null result is the HashMap's live key view, so removing a type from it also
		 * removes that rule.
		 */
		public Set<String> getInfoTypes()
		{
			if (this.subscribeRuleMap != null && !this.subscribeRuleMap.isEmpty())
			{
				return this.subscribeRuleMap.keySet();
			}
			
			return null;
		}
		
		/**
		 * Returns null for a rejected info type, an absent map, or an unknown type.
		 */
		public ISubscribeRule getSubscribeRule(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribeRuleMap != null)
			{
				return this.subscribeRuleMap.get(infoType);
			}
			
			return null;
		}
		
		/**
		 * Returns the rule that was previously stored under the same info type, or null when there
		 * was none or the input was rejected; rejected input does not create the map.
		 */
		public ISubscribeRule putSubscribeRule(String infoType, ISubscribeRule subscribeRule)
		{
			if (StringUtils.notNullOrBlank(infoType) && subscribeRule != null)
			{
				if (this.subscribeRuleMap == null)
				{
					this.subscribeRuleMap = new HashMap<String, ISubscribeRule>();
				}
				
				return this.subscribeRuleMap.put(infoType, subscribeRule);
			}
			else
			{
				return null;
			}
		}
		
		/**
		 * Returns the removed rule, or null when nothing was stored under that type.
		 */
		public ISubscribeRule removeSubscribeRule(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribeRuleMap != null)
			{
				return this.subscribeRuleMap.remove(infoType);
			}
			
			return null;
		}
		
		/**
		 * Returns the internal map itself, possibly null, so changes made to it change this
		 * holder.
		 */
		public Map<String, ISubscribeRule> getSubscribeRuleMap()
		{
			return this.subscribeRuleMap;
		}
	}
	
	/**
	 * Mutable holder for the set of customer names to look up.
	 */
	public static class GetCustomerParam extends ServiceParam implements IGetCustomerParam
	{
		private static final long serialVersionUID = 1L;
		
		private Set<String> customerNames;
		
		public GetCustomerParam()
		{
			super();
		}
		
		/**
		 * Keeps the caller's set by reference; addCustomerName then adds into that same set.
		 */
		public GetCustomerParam(Set<String> customerNames)
		{
			this.customerNames = customerNames;
		}
		
		/**
		 * Names failing the blank check are skipped; repeated names are kept once.
		 */
		public void addCustomerName(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName))
			{
				if (this.customerNames == null)
				{
					this.customerNames = new HashSet<String>();
				}
				
				this.customerNames.add(customerName);
			}
		}
		
		/**
		 * The empty-set check skips the remove call, and the result is false in that case as well.
		 */
		public boolean removeCustomerName(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.customerNames != null && !this.customerNames.isEmpty())
			{
				return this.customerNames.remove(customerName);
			}
			
			return false;
		}
		
		public void setCustomerNames(Set<String> customerNames)
		{
			this.customerNames = customerNames;
		}

		public Set<String> getCustomerNames()
		{
			return this.customerNames;
		}
	}
	
	/**
	 * Holds three maps keyed by customer name, each filled independently; the key set of
	 * customerMap decides which names appear in the combined maps returned by getInfoFilterMap and
	 * getSubscribeRuleMapMap.
	 */
	public static class GetCustomerReturn extends ServiceReturn implements IGetCustomerReturn
	{
		private static final long serialVersionUID = 1L;
		
		/**
		 * Its key set drives the per-customer views built by the two combined getters.
		 */
		private Map<String, IAsyncInfoServiceCustomer> customerMap;
		/**
		 * Keyed by customer name; a customer may have no entry here.
		 */
		private Map<String, IAsyncInfoFilter> infoFilterMap;
		/**
		 * Maps customer name to an inner map from info type to subscribe rule.
		 */
		private Map<String, Map<String, ISubscribeRule>> subscribeRuleMapMap;
		
		/**
		 * Returns null for a rejected name, an absent map, or an unknown name.
		 */
		public IAsyncInfoServiceCustomer getCustomer(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.customerMap != null && this.customerMap.containsKey(customerName))
			{
				return this.customerMap.get(customerName);
			}
			
			return null;
		}

		public Map<String, IAsyncInfoServiceCustomer> getCustomerMap()
		{
			return this.customerMap;
		}
		
		/**
		 * Returns the customer previously stored under that name, or null; a rejected name or null
		 * customer does not create the map.
		 */
		public IAsyncInfoServiceCustomer putCustomer(String customerName, IAsyncInfoServiceCustomer customer)
		{
			if (StringUtils.notNullOrBlank(customerName) && customer != null)
			{
				if (this.customerMap == null)
				{
					this.customerMap = new HashMap<String, IAsyncInfoServiceCustomer>();
				}
				
				return this.customerMap.put(customerName, customer);
			}
			else
			{
				return null;
			}
		}
		
		/**
		 * Returns the removed customer, or null when the name was not present.
		 */
		public IAsyncInfoServiceCustomer removeCustomer(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.customerMap != null && this.customerMap.containsKey(customerName))
			{
				return this.customerMap.remove(customerName);
			}
			
			return null;
		}

		/**
		 * Returns the HashMap's live key view, so an empty customer map yields an empty set rather
		 * than null, unlike the getInfoTypes methods of the other holders.
		 */
		public Set<String> getCustomerNames()
		{
			if (this.customerMap != null)
			{
				return this.customerMap.keySet();
			}
			
			return null;
		}

		public IAsyncInfoFilter getInfoFilter(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.infoFilterMap != null && this.infoFilterMap.containsKey(customerName))
			{
				return this.infoFilterMap.get(customerName);
			}
			
			return null;
		}
		
		/**
		 * Returns the filter previously stored for that customer, or null.
		 */
		public IAsyncInfoFilter putInfoFilter(String customerName, IAsyncInfoFilter infoFilter)
		{
			if (StringUtils.notNullOrBlank(customerName) && infoFilter != null)
			{
				if (this.infoFilterMap == null)
				{
					this.infoFilterMap = new HashMap<String, IAsyncInfoFilter>();
				}
				
				return this.infoFilterMap.put(customerName, infoFilter);
			}
			else
			{
				return null;
			}
		}
		
		public IAsyncInfoFilter removeInfoFilter(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.infoFilterMap != null && this.infoFilterMap.containsKey(customerName))
			{
				return this.infoFilterMap.remove(customerName);
			}
			
			return null;
		}

		// One entry per known customer; without customers the stored map is returned as is
		public Map<String, IAsyncInfoFilter> getInfoFilterMap()
		{
			// Example: with customers a and b and a filter stored only for a, the result is
			// {a=filterA, b=null}, and a filter stored for a name c that has no customer entry is
			// left out; the result is a new map each call, so editing it does not reach
			// infoFilterMap.
			Set<String> names = this.customerMap != null ? this.customerMap.keySet() : null;
			
			if (names != null && !names.isEmpty())
			{
				Map<String, IAsyncInfoFilter> map = new HashMap<String, IAsyncInfoFilter>();
				
				for (String name : names)
				{
					map.put(name, this.getInfoFilter(name));
				}
				
				return map;
			}
			else
			{
				return this.infoFilterMap;
			}
		}
		
		/**
		 * Creates the outer map and then the customer's inner map on demand, so the first rule for
		 * customer a under type t gives {a={t=rule}}; returns the rule it replaced under that
		 * type, or null.
		 */
		public ISubscribeRule putSubscribeRule(String customerName, String infoType, ISubscribeRule subscribeRule)
		{
			if (StringUtils.notNullOrBlank(customerName) && StringUtils.notNullOrBlank(infoType) && subscribeRule != null)
			{
				if (this.subscribeRuleMapMap == null)
				{
					this.subscribeRuleMapMap = new HashMap<String, Map<String, ISubscribeRule>>();
				}
				
				Map<String, ISubscribeRule> subscribeMap = this.subscribeRuleMapMap.get(customerName);
				if (subscribeMap == null)
				{
					subscribeMap = new HashMap<String, ISubscribeRule>();
					this.subscribeRuleMapMap.put(customerName, subscribeMap);
				}
				
				return subscribeMap.put(infoType, subscribeRule);
			}
			else
			{
				return null;
			}
		}
		
		/**
		 * Both names must pass the blank check and the customer must already have an entry;
		 * otherwise nothing changes and null is returned.
		 */
		public ISubscribeRule removeSubscribeRule(String customerName, String infoType)
		{
			if (StringUtils.notNullOrBlank(customerName) && StringUtils.notNullOrBlank(infoType) && this.subscribeRuleMapMap != null && this.subscribeRuleMapMap.containsKey(customerName))
			{
				Map<String, ISubscribeRule> subscribeRuleMap = this.subscribeRuleMapMap.get(customerName);
				if (subscribeRuleMap != null && subscribeRuleMap.containsKey(infoType))
				{
					// Returns the removed rule as soon as the type is found in the customer's
					// inner map.
					return subscribeRuleMap.remove(infoType);
				}
				
				// Reached only when the type was not found; a null or empty inner map for that
				// customer is then dropped from the outer map.
				if (subscribeRuleMap == null || subscribeRuleMap.isEmpty())
				{
					this.subscribeRuleMapMap.remove(customerName);
				}
			}
			
			return null;
		}
		
		/**
		 * Returns the stored inner map itself, so edits to it change this holder.
		 */
		public Map<String, ISubscribeRule> getSubscribeRuleMap(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.subscribeRuleMapMap != null && this.subscribeRuleMapMap.containsKey(customerName))
			{
				return this.subscribeRuleMapMap.get(customerName);
			}
			
			return null;
		}
		
		/**
		 * A null or empty rule map is rejected, so this method cannot give a customer an empty
		 * rule map; an accepted map replaces the customer's whole inner map, is stored by
		 * reference, and the previous inner map is returned.
		 */
		public Map<String, ISubscribeRule> putSubscribeRuleMap(String customerName, Map<String, ISubscribeRule> subscribeRuleMap)
		{
			if (StringUtils.notNullOrBlank(customerName) && subscribeRuleMap != null && !subscribeRuleMap.isEmpty())
			{
				if (this.subscribeRuleMapMap == null)
				{
					this.subscribeRuleMapMap = new HashMap<String, Map<String, ISubscribeRule>>();
				}
				
				return this.subscribeRuleMapMap.put(customerName, subscribeRuleMap);
			}
			else
			{
				return null;
			}
		}
		
		/**
		 * Removes and returns the whole inner rule map of one customer.
		 */
		public Map<String, ISubscribeRule> removeSubscribeMap(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.subscribeRuleMapMap != null && this.subscribeRuleMapMap.containsKey(customerName))
			{
				return this.subscribeRuleMapMap.remove(customerName);
			}
			
			return null;
		}
		
		// One entry per known customer; without customers the stored map is returned as is
		public Map<String, Map<String, ISubscribeRule>> getSubscribeRuleMapMap()
		{
			// Example: with customers a and b and rules stored only for a, the result is
			// {a={t=rule}, b=null}; the outer map is new each call, but each inner map is the
			// stored one, so editing an inner map through the result changes this holder.
			Set<String> names = this.customerMap != null ? this.customerMap.keySet() : null;
			
			if (names != null && !names.isEmpty())
			{
				Map<String, Map<String, ISubscribeRule>> map = new HashMap<String, Map<String, ISubscribeRule>>();
				
				for (String name : names)
				{
					map.put(name, this.getSubscribeRuleMap(name));
				}
				
				return map;
			}
			else
			{
				return this.subscribeRuleMapMap;
			}
		}
		
		/**
		 * Replacing the customer map changes which names the combined getters list, while the
		 * filter and rule maps stay as they were.
		 */
		public void setCustomerMap(Map<String, IAsyncInfoServiceCustomer> customerMap)
		{
			this.customerMap = customerMap;
		}
		
		public void setInfoFilterMap(Map<String, IAsyncInfoFilter> infoFilterMap)
		{
			this.infoFilterMap = infoFilterMap;
		}

		public void setSubscribeRuleMapMap(Map<String, Map<String, ISubscribeRule>> subscribeRuleMapMap)
		{
			this.subscribeRuleMapMap = subscribeRuleMapMap;
		}
	}
	
	/**
	 * Mutable holder naming one customer and the info types whose subscriptions are requested.
	 */
	public static class GetSubscribeParam extends ServiceParam implements IGetSubscribeParam
	{
		private static final long serialVersionUID = 1L;
		
		private String customerName;
		private Set<String> infoTypes;
		
		public String getCustomerName()
		{
			return customerName;
		}
		
		public Set<String> getInfoTypes()
		{
			return infoTypes;
		}
		
		/**
		 * Info types failing the blank check are skipped; the set is created on the first accepted
		 * type.
		 */
		public void addInfoType(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType))
			{
				if (this.infoTypes == null)
				{
					this.infoTypes = new HashSet<String>();
				}
				
				this.infoTypes.add(infoType);
			}
		}
		
		public boolean removeInfoType(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.infoTypes != null)
			{
				return this.infoTypes.remove(infoType);
			}
			
			return false;
		}
		
		public void setCustomerName(String customerName)
		{
			this.customerName = customerName;
		}
		
		/**
		 * Stores the given set of info types by reference.
		 */
		public void setInfoTypes(Set<String> subscribes)
		{
			this.infoTypes = subscribes;
		}
	}
	
	/**
	 * Holds subscriptions grouped by info type, one set per type.
	 */
	public static class GetSubscribeReturn extends ServiceReturn implements IGetSubscribeReturn
	{
		private static final long serialVersionUID = 1L;
		
		private Map<String, Set<ISubscribe>> subscribesMap;
		
		/**
		 * Returns null for an absent or empty map; a non-null result is the live key view of the
		 * map.
		 */
		public Set<String> getInfoTypes()
		{
			if (this.subscribesMap != null && !this.subscribesMap.isEmpty())
			{
				return this.subscribesMap.keySet();
			}
			
			return null;
		}
		
		public Map<String, Set<ISubscribe>> getSubscribesMap()
		{
			return this.subscribesMap;
		}
		
		public Set<ISubscribe> getSubscribes(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribesMap != null)
			{
				return this.subscribesMap.get(infoType);
			}
			
			return null;
		}
		
		/**
		 * Null or empty sets are rejected, so this method never stores an empty set; an accepted
		 * set replaces the whole set for that type by reference and the previous set is returned.
		 */
		public Set<ISubscribe> putSubscribes(String infoType, Set<ISubscribe> subscribes)
		{
			if (StringUtils.notNullOrBlank(infoType) && subscribes != null && !subscribes.isEmpty())
			{
				if (this.subscribesMap == null)
				{
					this.subscribesMap = new HashMap<String, Set<ISubscribe>>();
				}
				
				return this.subscribesMap.put(infoType, subscribes);
			}
			else
			{
				return null;
			}
		}
		
		public Set<ISubscribe> removeSubscribes(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribesMap != null)
			{
				return this.subscribesMap.remove(infoType);
			}
			
			return null;
		}
		
		/**
		 * Builds the per-type set on demand: adding s1 and then s2 under type t gives {t={s1,
		 * s2}}, and adding s1 again leaves it unchanged.
		 */
		public void addSubscribe(String infoType, ISubscribe subscribe)
		{
			if (StringUtils.notNullOrBlank(infoType) && subscribe != null)
			{
				if (this.subscribesMap == null)
				{
					this.subscribesMap = new HashMap<String, Set<ISubscribe>>();
				}
				
				Set<ISubscribe> set = this.subscribesMap.get(infoType);
				if (set == null)
				{
					set = new HashSet<ISubscribe>();
					this.subscribesMap.put(infoType, set);
				}
				
				set.add(subscribe);
			}
		}
		
		/**
		 * After removing, a type whose set is now empty, or that had no set, is dropped from the
		 * map, so removing s1 from {t={s1}} leaves {} rather than {t={}}, and getInfoTypes never
		 * lists a type with no subscriptions left.
		 */
		public void removeSubscribe(String infoType, ISubscribe subscribe)
		{
			if (StringUtils.notNullOrBlank(infoType) && subscribe != null && this.subscribesMap != null)
			{
				Set<ISubscribe> set = this.subscribesMap.get(infoType);
				if (set != null)
				{
					set.remove(subscribe);
				}
				
				if (set == null || set.isEmpty())
				{
					this.subscribesMap.remove(infoType);
				}
			}
		}
		
		/**
		 * Stores the given map by reference, including any empty sets it already holds.
		 */
		public void setSubscribesMap(Map<String, Set<ISubscribe>> subscribeMap)
		{
			this.subscribesMap = subscribeMap;
		}
	}
	
	/**
	 * Mutable holder naming one customer and the info types whose rules are requested.
	 */
	public static class GetSubscribeRuleParam extends ServiceParam implements IGetSubscribeRuleParam
	{
		private static final long serialVersionUID = 1L;
		
		private String customerName;
		private Set<String> infoTypes;

		public String getCustomerName()
		{
			return customerName;
		}
		
		public Set<String> getInfoTypes()
		{
			return infoTypes;
		}
		
		public void addInfoType(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType))
			{
				if (this.infoTypes == null)
				{
					this.infoTypes = new HashSet<String>();
				}
				
				this.infoTypes.add(infoType);
			}
		}
		
		/**
		 * Returns false for rejected input, no set yet, or a type that was not present.
		 */
		public boolean removeInfoType(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.infoTypes != null)
			{
				return this.infoTypes.remove(infoType);
			}
			
			return false;
		}
		
		public void setCustomerName(String customerName)
		{
			this.customerName = customerName;
		}

		public void setInfoTypes(Set<String> infoTypes)
		{
			this.infoTypes = infoTypes;
		}
	}
	
	/**
	 * Holds rules keyed by info type; unlike CancelSubscribeRuleReturn it also accepts a whole map
	 * through setSubscribeRuleMap.
	 */
	public static class GetSubscribeRuleReturn extends ServiceReturn implements IGetSubscribeRuleReturn
	{
		private static final long serialVersionUID = 1L;
		
		private Map<String, ISubscribeRule> subscribeRuleMap;
		
		/**
		 * Returns null for an absent or empty map; otherwise the live key view of the map.
		 */
		public Set<String> getInfoTypes()
		{
			if (this.subscribeRuleMap != null && !this.subscribeRuleMap.isEmpty())
			{
				return this.subscribeRuleMap.keySet();
			}
			
			return null;
		}
		
		public ISubscribeRule getSubscribeRule(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribeRuleMap != null)
			{
				return this.subscribeRuleMap.get(infoType);
			}
			
			return null;
		}
		
		/**
		 * Returns the rule replaced under that info type, or null; rejected input leaves the map
		 * untouched.
		 */
		public ISubscribeRule putSubscribeRule(String infoType, ISubscribeRule subscribeRule)
		{
			if (StringUtils.notNullOrBlank(infoType) && subscribeRule != null)
			{
				if (this.subscribeRuleMap == null)
				{
					this.subscribeRuleMap = new HashMap<String, ISubscribeRule>();
				}
				
				return this.subscribeRuleMap.put(infoType, subscribeRule);
			}
			else
			{
				return null;
			}
		}
		
		public ISubscribeRule removeSubscribeRule(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribeRuleMap != null)
			{
				return this.subscribeRuleMap.remove(infoType);
			}
			
			return null;
		}
		
		public Map<String, ISubscribeRule> getSubscribeRuleMap()
		{
			return this.subscribeRuleMap;
		}
		
		/**
		 * Stores the caller's map by reference, so later putSubscribeRule calls write into it.
		 */
		public void setSubscribeRuleMap(Map<String, ISubscribeRule> subscribeRuleMap)
		{
			this.subscribeRuleMap = subscribeRuleMap;
		}
	}
	
	/**
	 * Same shape as GetCustomerParam: a lazily created set of customer names, or a caller-supplied
	 * set kept by reference.
	 */
	public static class RemoveCustomerParam extends ServiceParam implements IRemoveCustomerParam
	{
		private static final long serialVersionUID = 1L;
		
		private Set<String> customerNames;
		
		public RemoveCustomerParam()
		{
			super();
		}
		
		public RemoveCustomerParam(Set<String> customerNames)
		{
			this.customerNames = customerNames;
		}
		
		public void addCustomerName(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName))
			{
				if (this.customerNames == null)
				{
					this.customerNames = new HashSet<String>();
				}
				
				this.customerNames.add(customerName);
			}
		}
		
		/**
		 * The empty-set check skips the remove call, and the result is false in that case too.
		 */
		public boolean removeCustomerName(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.customerNames != null && !this.customerNames.isEmpty())
			{
				return this.customerNames.remove(customerName);
			}
			
			return false;
		}
		
		public void setCustomerNames(Set<String> customerNames)
		{
			this.customerNames = customerNames;
		}

		public Set<String> getCustomerNames()
		{
			return this.customerNames;
		}
	}
	
	/**
	 * Mirrors GetCustomerReturn, with the same three maps keyed by customer name and the same
	 * derived combined maps.
	 */
	public static class RemoveCustomerReturn extends ServiceReturn implements IRemoveCustomerReturn
	{
		private static final long serialVersionUID = 1L;
		
		private Map<String, IAsyncInfoServiceCustomer> customerMap;
		private Map<String, IAsyncInfoFilter> infoFilterMap;
		private Map<String, Map<String, ISubscribeRule>> subscribeRuleMapMap;
		
		public IAsyncInfoServiceCustomer getCustomer(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.customerMap != null && this.customerMap.containsKey(customerName))
			{
				return this.customerMap.get(customerName);
			}
			
			return null;
		}

		public Map<String, IAsyncInfoServiceCustomer> getCustomerMap()
		{
			return this.customerMap;
		}
		
		/**
		 * Returns the customer previously stored under that name, or null; rejected input does not
		 * create the map.
		 */
		public IAsyncInfoServiceCustomer putCustomer(String customerName, IAsyncInfoServiceCustomer customer)
		{
			if (StringUtils.notNullOrBlank(customerName) && customer != null)
			{
				if (this.customerMap == null)
				{
					this.customerMap = new HashMap<String, IAsyncInfoServiceCustomer>();
				}
				
				return this.customerMap.put(customerName, customer);
			}
			else
			{
				return null;
			}
		}
		
		public IAsyncInfoServiceCustomer removeCustomer(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.customerMap != null && this.customerMap.containsKey(customerName))
			{
				return this.customerMap.remove(customerName);
			}
			
			return null;
		}

		/**
		 * Returns the live key view of the customer map, an empty set when it is empty, and null
		 * only when no map exists.
		 */
		public Set<String> getCustomerNames()
		{
			if (this.customerMap != null)
			{
				return this.customerMap.keySet();
			}
			
			return null;
		}

		public IAsyncInfoFilter getInfoFilter(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.infoFilterMap != null && this.infoFilterMap.containsKey(customerName))
			{
				return this.infoFilterMap.get(customerName);
			}
			
			return null;
		}
		
		public IAsyncInfoFilter putInfoFilter(String customerName, IAsyncInfoFilter infoFilter)
		{
			if (StringUtils.notNullOrBlank(customerName) && infoFilter != null)
			{
				if (this.infoFilterMap == null)
				{
					this.infoFilterMap = new HashMap<String, IAsyncInfoFilter>();
				}
				
				return this.infoFilterMap.put(customerName, infoFilter);
			}
			else
			{
				return null;
			}
		}
		
		public IAsyncInfoFilter removeInfoFilter(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.infoFilterMap != null && this.infoFilterMap.containsKey(customerName))
			{
				return this.infoFilterMap.remove(customerName);
			}
			
			return null;
		}

		// One entry per known customer; without customers the stored map is returned as is
		public Map<String, IAsyncInfoFilter> getInfoFilterMap()
		{
			// Example: with customers a and b and a filter only for b, the result is {a=null,
			// b=filterB}; with no customers the stored filter map itself is returned, possibly
			// null.
			Set<String> names = this.customerMap != null ? this.customerMap.keySet() : null;
			
			if (names != null && !names.isEmpty())
			{
				Map<String, IAsyncInfoFilter> map = new HashMap<String, IAsyncInfoFilter>();
				
				for (String name : names)
				{
					map.put(name, this.getInfoFilter(name));
				}
				
				return map;
			}
			else
			{
				return this.infoFilterMap;
			}
		}
		
		/**
		 * Creates the outer map and the customer's inner map on demand and returns the rule
		 * replaced under that info type, or null.
		 */
		public ISubscribeRule putSubscribeRule(String customerName, String infoType, ISubscribeRule subscribeRule)
		{
			if (StringUtils.notNullOrBlank(customerName) && StringUtils.notNullOrBlank(infoType) && subscribeRule != null)
			{
				if (this.subscribeRuleMapMap == null)
				{
					this.subscribeRuleMapMap = new HashMap<String, Map<String, ISubscribeRule>>();
				}
				
				Map<String, ISubscribeRule> subscribeMap = this.subscribeRuleMapMap.get(customerName);
				if (subscribeMap == null)
				{
					subscribeMap = new HashMap<String, ISubscribeRule>();
					this.subscribeRuleMapMap.put(customerName, subscribeMap);
				}
				
				return subscribeMap.put(infoType, subscribeRule);
			}
			else
			{
				return null;
			}
		}
		
		/**
		 * Returns the removed rule when found; when the type is absent and the customer's inner
		 * map is null or empty, that customer's entry is dropped instead.
		 */
		public ISubscribeRule removeSubscribeRule(String customerName, String infoType)
		{
			if (StringUtils.notNullOrBlank(customerName) && StringUtils.notNullOrBlank(infoType) && this.subscribeRuleMapMap != null && this.subscribeRuleMapMap.containsKey(customerName))
			{
				Map<String, ISubscribeRule> subscribeRuleMap = this.subscribeRuleMapMap.get(customerName);
				if (subscribeRuleMap != null && subscribeRuleMap.containsKey(infoType))
				{
					return subscribeRuleMap.remove(infoType);
				}
				
				if (subscribeRuleMap == null || subscribeRuleMap.isEmpty())
				{
					this.subscribeRuleMapMap.remove(customerName);
				}
			}
			
			return null;
		}
		
		public Map<String, ISubscribeRule> getSubscribeRuleMap(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.subscribeRuleMapMap != null && this.subscribeRuleMapMap.containsKey(customerName))
			{
				return this.subscribeRuleMapMap.get(customerName);
			}
			
			return null;
		}
		
		/**
		 * Rejects null or empty maps; an accepted map replaces the customer's whole inner map by
		 * reference and the previous one is returned.
		 */
		public Map<String, ISubscribeRule> putSubscribeRuleMap(String customerName, Map<String, ISubscribeRule> subscribeRuleMap)
		{
			if (StringUtils.notNullOrBlank(customerName) && subscribeRuleMap != null && !subscribeRuleMap.isEmpty())
			{
				if (this.subscribeRuleMapMap == null)
				{
					this.subscribeRuleMapMap = new HashMap<String, Map<String, ISubscribeRule>>();
				}
				
				return this.subscribeRuleMapMap.put(customerName, subscribeRuleMap);
			}
			else
			{
				return null;
			}
		}
		
		/**
		 * Removes and returns the whole inner rule map of one customer, or null when there was
		 * none.
		 */
		public Map<String, ISubscribeRule> removeSubscribeRuleMap(String customerName)
		{
			if (StringUtils.notNullOrBlank(customerName) && this.subscribeRuleMapMap != null && this.subscribeRuleMapMap.containsKey(customerName))
			{
				return this.subscribeRuleMapMap.remove(customerName);
			}
			
			return null;
		}
		
		// One entry per known customer; without customers the stored map is returned as is
		public Map<String, Map<String, ISubscribeRule>> getSubscribeRuleMapMap()
		{
			// Builds a new outer map with one entry per customer name, null where no rules are
			// stored; with no customers it returns the stored nested map itself.
			Set<String> names = this.customerMap != null ? this.customerMap.keySet() : null;
			
			if (names != null && !names.isEmpty())
			{
				Map<String, Map<String, ISubscribeRule>> map = new HashMap<String, Map<String, ISubscribeRule>>();
				
				for (String name : names)
				{
					map.put(name, this.getSubscribeRuleMap(name));
				}
				
				return map;
			}
			else
			{
				return this.subscribeRuleMapMap;
			}
		}
		
		public void setCustomerMap(Map<String, IAsyncInfoServiceCustomer> customerMap)
		{
			this.customerMap = customerMap;
		}
		
		public void setInfoFilterMap(Map<String, IAsyncInfoFilter> infoFilterMap)
		{
			this.infoFilterMap = infoFilterMap;
		}

		public void setSubscribeRuleMapMap(Map<String, Map<String, ISubscribeRule>> subscribeRuleMapMap)
		{
			this.subscribeRuleMapMap = subscribeRuleMapMap;
		}
	}
	
	/**
	 * Holds the subscriptions to remove, grouped by info type; the info types are not stored
	 * separately but read from the map's keys.
	 */
	public static class RemoveSubscribeParam extends ServiceParam implements IRemoveSubscribeParam
	{
		private static final long serialVersionUID = 1L;
		
		private String customerName;
		private Map<String, Set<ISubscribe>> subscribesMap;
		
		public String getCustomerName()
		{
			return customerName;
		}
		
		public Map<String, Set<ISubscribe>> getSubscribesMap()
		{
			return this.subscribesMap;
		}
		
		/**
		 * Returns null for an absent or empty map, so a holder with no groups reports no info
		 * types.
		 */
		public Set<String> getInfoTypes()
		{
			if (this.subscribesMap != null && !this.subscribesMap.isEmpty())
			{
				return this.subscribesMap.keySet();
			}
			
			return null;
		}
		
		/**
		 * Returns the stored set itself, or null for a rejected or unknown type.
		 */
		public Set<ISubscribe> getSubscribes(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribesMap != null)
			{
				return this.subscribesMap.get(infoType);
			}
			
			return null;
		}
		
		/**
		 * Null or empty sets are rejected; an accepted set replaces the whole group for that type
		 * and the previous group is returned.
		 */
		public Set<ISubscribe> putSubscribes(String infoType, Set<ISubscribe> subscribes)
		{
			if (StringUtils.notNullOrBlank(infoType) && subscribes != null && !subscribes.isEmpty())
			{
				if (this.subscribesMap == null)
				{
					this.subscribesMap = new HashMap<String, Set<ISubscribe>>();
				}
				
				return this.subscribesMap.put(infoType, subscribes);
			}
			else
			{
				return null;
			}
		}
		
		public Set<ISubscribe> removeSubscribes(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribesMap != null)
			{
				return this.subscribesMap.remove(infoType);
			}
			
			return null;
		}
		
		/**
		 * Creates the map and the per-type set on demand; adding s1 and s2 under type t gives
		 * {t={s1, s2}}.
		 */
		public void addSubscribe(String infoType, ISubscribe subscribe)
		{
			if (StringUtils.notNullOrBlank(infoType) && subscribe != null)
			{
				if (this.subscribesMap == null)
				{
					this.subscribesMap = new HashMap<String, Set<ISubscribe>>();
				}
				
				Set<ISubscribe> set = this.subscribesMap.get(infoType);
				if (set == null)
				{
					set = new HashSet<ISubscribe>();
					this.subscribesMap.put(infoType, set);
				}
				
				set.add(subscribe);
			}
		}
		
		public void setCustomerName(String customerName)
		{
			this.customerName = customerName;
		}
		
		/**
		 * Stores the caller's map by reference, so addSubscribe later writes into it.
		 */
		public void setSubscribesMap(Map<String, Set<ISubscribe>> subscribesMap)
		{
			this.subscribesMap = subscribesMap;
		}
	}
	
	public static class RemoveSubscribeReturn extends ServiceReturn implements IRemoveSubscribeReturn
	{
		private static final long serialVersionUID = 1L;
	}
	
	/**
	 * Mutable holder for setCustomer: a customer name, the callback object, an optional info
	 * filter and an optional map of rules keyed by info type.
	 */
	public static class SetCustomerParam extends ServiceParam implements ISetCustomerParam
	{
		private static final long serialVersionUID = 1L;
		
		private Map<String, ISubscribeRule> subscribeRuleMap;
		private IAsyncInfoServiceCustomer customer;
		private String customerName;
		private IAsyncInfoFilter infoFilter;
		
		public SetCustomerParam()
		{
			super();
		}
		
		/**
		 * Leaves the customer name null, so verify fails until setCustomerName is called.
		 */
		public SetCustomerParam(IAsyncInfoServiceCustomer customer)
		{
			this.customer = customer;
		}
		
		public SetCustomerParam(String customerName, IAsyncInfoServiceCustomer customer)
		{
			this.customerName = customerName;
			this.customer = customer;
		}
		
		public SetCustomerParam(String customerName, IAsyncInfoServiceCustomer customer, IAsyncInfoFilter infoFilter)
		{
			this.customerName = customerName;
			this.customer = customer;
			this.infoFilter = infoFilter;
		}

		/**
		 * Checks the name before the customer object, so a blank name is reported even when the
		 * customer is also null; the filter and the rule map are not checked and may be null.
		 */
		public void verify() throws ServiceParamVerifyException
		{
			if (StringUtils.isNullOrBlank(this.customerName))
			{
				throw new ServiceParamVerifyException("设置消费者请求失败，消费者名称为空");
			}
			
			if (this.customer == null)
			{
				// Reached only with a name that passes the check, so the message can include it.
				throw new ServiceParamVerifyException(this.customerName + " 设置消费者 " + this.customerName + " 请求失败，消费者回调接口为空");
			}
		}
		
		/**
		 * Returns the rule replaced under that info type, or null; rejected input does not create
		 * the map.
		 */
		public ISubscribeRule putSubscribeRule(String infoType, ISubscribeRule subscribeRule)
		{
			if (StringUtils.notNullOrBlank(infoType) && subscribeRule != null)
			{
				if (this.subscribeRuleMap == null)
				{
					this.subscribeRuleMap = new HashMap<String, ISubscribeRule>();
				}
				
				return this.subscribeRuleMap.put(infoType, subscribeRule);
			}
			
			return null;
		}
		
		/**
		 * Returns null for a rejected type, an absent or empty map, or an unknown type.
		 */
		public ISubscribeRule getSubscribeRule(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribeRuleMap != null && !this.subscribeRuleMap.isEmpty())
			{
				if (this.subscribeRuleMap.containsKey(infoType))
				{
					return this.subscribeRuleMap.get(infoType);
				}
			}
			
			return null;
		}
		
		/**
		 * Returns the removed rule, or null when nothing was stored under that type.
		 */
		public ISubscribeRule removeSubscribeRule(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribeRuleMap != null && !this.subscribeRuleMap.isEmpty())
			{
				if (this.subscribeRuleMap.containsKey(infoType))
				{
					return this.subscribeRuleMap.remove(infoType);
				}
			}
			
			return null;
		}
		
		public IAsyncInfoServiceCustomer getCustomer()
		{
			return customer;
		}

		public String getCustomerName()
		{
			return customerName;
		}

		public IAsyncInfoFilter getInfoFilter()
		{
			return infoFilter;
		}
		
		public Map<String, ISubscribeRule> getSubscribeRuleMap()
		{
			return this.subscribeRuleMap;
		}

		public void setCustomerName(String customerName)
		{
			this.customerName = customerName;
		}

		public void setCustomer(IAsyncInfoServiceCustomer customer)
		{
			this.customer = customer;
		}

		public void setInfoFilter(IAsyncInfoFilter infoFilter)
		{
			this.infoFilter = infoFilter;
		}
		
		/**
		 * Stores the caller's map by reference, replacing any rules added with putSubscribeRule.
		 */
		public void setSubscribeRuleMap(Map<String, ISubscribeRule> subscribeRuleMap)
		{
			this.subscribeRuleMap = subscribeRuleMap;
		}
	}
	
	public static class SetCustomerReturn extends ServiceReturn implements ISetCustomerReturn
	{
		private static final long serialVersionUID = 1L;
	}
	
	/**
	 * Mutable holder for setSubscribeRule; the info types are read from the keys of the rule map
	 * rather than stored separately.
	 */
	public static class SetSubscribeRuleParam extends ServiceParam implements ISetSubscribeRuleParam
	{
		private static final long serialVersionUID = 1L;
		
		private String customerName;
		private Map<String, ISubscribeRule> subscribeRuleMap;
		
		public String getCustomerName()
		{
			return customerName;
		}
		
		/**
		 * Returns null for an absent or empty map; otherwise the live key view, so removing a type
		 * from it also removes its rule.
		 */
		public Set<String> getInfoTypes()
		{
			if (this.subscribeRuleMap != null && !this.subscribeRuleMap.isEmpty())
			{
				return this.subscribeRuleMap.keySet();
			}
			
			return null;
		}
		
		public ISubscribeRule getSubscribeRule(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribeRuleMap != null && this.subscribeRuleMap.containsKey(infoType))
			{
				return this.subscribeRuleMap.get(infoType);
			}
			
			return null;
		}
		
		/**
		 * Returns the rule replaced under that info type, or null; rejected input leaves the map
		 * untouched.
		 */
		public ISubscribeRule putSubscribeRule(String infoType, ISubscribeRule subscribeRule)
		{
			if (StringUtils.notNullOrBlank(infoType) && subscribeRule != null)
			{
				if (this.subscribeRuleMap == null)
				{
					this.subscribeRuleMap = new HashMap<String, ISubscribeRule>();
				}
				
				return this.subscribeRuleMap.put(infoType, subscribeRule);
			}
			else
			{
				return null;
			}
		}
		
		/**
		 * Returns the removed rule, or null for a rejected or unknown type.
		 */
		public ISubscribeRule removeSubscribeRule(String infoType)
		{
			if (StringUtils.notNullOrBlank(infoType) && this.subscribeRuleMap != null && this.subscribeRuleMap.containsKey(infoType))
			{
				return this.subscribeRuleMap.remove(infoType);
			}
			
			return null;
		}

		public Map<String, ISubscribeRule> getSubscribeRuleMap()
		{
			return this.subscribeRuleMap;
		}
		
		public void setCustomerName(String customerName)
		{
			this.customerName = customerName;
		}
		
		/**
		 * Stores the caller's map by reference, so putSubscribeRule and removeSubscribeRule then
		 * change that map.
		 */
		public void setSubscribeRuleMap(Map<String, ISubscribeRule> subscribeRuleMap)
		{
			this.subscribeRuleMap = subscribeRuleMap;
		}
	}
	
	public static class SetSubscribeRuleReturn extends ServiceReturn implements ISetSubscribeRuleReturn
	{
		private static final long serialVersionUID = 1L;
	}
}
