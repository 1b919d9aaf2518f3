/*
 * Reads a meta list from XML: the load parameter's string is a path resolved by
 * FileHelper.smartSearch, the file is parsed with dom4j, and the root's version, id, key and
 * description attributes fill a ReadOnlyMetaList. Each meta child becomes a ReadOnlyMeta whose key
 * comes from the child element named by the list key, whose init parameters come from
 * init-param-list, and whose other children become properties of the same name. Entries without a
 * key, or whose key repeats an earlier one, are dropped with a warning.
 */
package com.brilezo.platform.metalist;

import com.brilezo.framework.utils.FileHelper;
import com.brilezo.framework.utils.StringUtils;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.Platform;
import com.brilezo.platform.logoo.Logoo;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class XMLMetaListLoader implements IMetaListLoader{
	public static final String INIT_PARAM_LIST_ELE_NAME = "init-param-list";
	public static final String INIT_PARAM_ELE_NAME = "init-param";
	public static final String VERSION="1.0.0";
	/**
	 * VERSION is its only member, so the root version attribute must equal it exactly.
	 */
	public static final Set<String> SUPPORTED_META_LIST_VERSION_SET;
	static{
		SUPPORTED_META_LIST_VERSION_SET = new HashSet<String>();
		SUPPORTED_META_LIST_VERSION_SET.add(VERSION);
	}
	
	private Map<String,File> metaListCfgFileMap ;
	public XMLMetaListLoader(){
		
	}
	
	@Override
	public IMetaList load(BlurObject loadParam)
			throws MetaListLoadException {
		//1:参数判定
		if(loadParam == null){
			throw new MetaListLoadException("装载参数为空，装载元描述列表失败");
		}	
		String metaListCfgPath = loadParam.asString();
		if(StringUtils.isNullOrBlank(metaListCfgPath)){
			throw new MetaListLoadException("装载元描述列表配置文件名为空，无法装载元描述列表");
		}
		
		
		//2: 智能查找元描述列表配置文件
		File metaListCfgFile = FileHelper.smartSearch(metaListCfgPath);
		if(metaListCfgFile == null){
			throw new MetaListLoadException("无法使用智能搜索找到元描述列表配置文件路径："+ metaListCfgPath);
		}else{
			Logoo.info("成功使用智能搜索找到元描述列表配置文件："+metaListCfgFile.getAbsolutePath());
		}
		 		
		//3: 读取元描述列表配置文件
		SAXReader reader = new SAXReader();
		try {
			// External entities and external DTD loading are switched off before parsing, so the
			// file is read without fetching outside content; if the parser rejects a feature, its
			// default stays in effect.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		} catch (SAXException e) {
			// 解析器不支持这些特性时按默认设置解析
		}
		Document document=null;
		try {
			document = reader.read(metaListCfgFile);
		} catch (DocumentException e) {
			throw new MetaListLoadException("" + e.getMessage(), e);
		}
		
		Element metaListEle = document.getRootElement();
		if(metaListEle == null){
			throw new MetaListLoadException("");
		}
		
		ReadOnlyMetaList metaList = new ReadOnlyMetaList();
		//4: 解析元描述列表版本
		String metaListVersion = StringUtils.trim(metaListEle.attributeValue("version"));
		// Compared after trimming; for example "1.0" is not in the set and aborts the load.
		if(! SUPPORTED_META_LIST_VERSION_SET.contains(metaListVersion)){
			throw new MetaListLoadException("");
		}
		//设置元描述列表的版本信息
		metaList.setVersion(metaListVersion);
		//5: 解析元描述列表ID
		String metaListId = StringUtils.trim(metaListEle.attributeValue("id"));
		if(StringUtils.isNullOrBlank(metaListId)){
			throw new MetaListLoadException("");
		}
		//设置元描述列表的 ID
		metaList.setId(metaListId);
		//6: 解析元描述列表的 key 
		String metaListKey = StringUtils.trim(metaListEle.attributeValue("key"));
		if(StringUtils.isNullOrBlank(metaListKey)){
			// Without a key attribute, each meta's id child element supplies its key.
			metaListKey = "id";
			Logoo.warn("");
		}
		//设置元描述列表的 key
		metaList.setKey(metaListKey);
		//7:解析元描述的 description信息
		String metaListDescription = StringUtils.trim(metaListEle.attributeValue("description"));
		metaList.setDescription(metaListDescription);
		
		Logoo.info("开始尝试装载元描述列表 " + metaListId + "("+ metaListVersion + ")"  + " ："+ metaListDescription+" ...");
		
		//8:解析元描述列表的元数据内容
		List<Element> metaEleList = metaListEle.elements("meta");
		if(metaEleList != null && ! metaEleList.isEmpty()){
			for(Element metaEle : metaEleList){
				ReadOnlyMeta meta=new ReadOnlyMeta();
				// Only the exact text true disables an entry; True or 1 leave it enabled.
				meta.setDisable("true".equals(metaEle.attributeValue("disable")));
				List<Element> propertyEleList = metaEle.elements();
				if(propertyEleList != null && ! propertyEleList.isEmpty()){
					for(Element propertyEle : propertyEleList){
						String propertyName = propertyEle.getName();
						if(INIT_PARAM_LIST_ELE_NAME.equals(propertyName)){
							//解析初始化参数列表
							List<Element> initParamEleList = propertyEle.elements(INIT_PARAM_ELE_NAME);
							if(initParamEleList != null && ! initParamEleList.isEmpty()){
								for(Element initParamEle : initParamEleList){
									if(initParamEle != null){
										// Params with a blank name are dropped by putInitParam; a
										// later param with the same name replaces an earlier one.
										meta.putInitParam(initParamEle.attributeValue("name"), new BlurObject(initParamEle.attributeValue("value")));
									}
								}
							}
						}else if(metaListKey.equals(propertyName)){
							// The key element is not also stored as a property, and a repeated key
							// element overwrites the earlier key.
							meta.setKey(new BlurObject(propertyEle.getTextTrim()));
						}else{
							meta.putProperty(propertyName, new BlurObject(propertyEle.getTextTrim()));
						}							
					}
				}
				
				//9:保存元数据到元描述列表
				if(meta.getKey() != null && ! StringUtils.isNullOrBlank(meta.getKey().asString())){
					//meta 必须要有 key
					if(! metaList.contains(meta)){
						// Reached only when no earlier entry has an equal key; since
						// ReadOnlyMeta.equals compares keys alone, the first entry with a given
						// key wins.
						metaList.add(meta);
					}else{
						//metaList 中已经包含此 meta 对象 
						Logoo.warn("");
					}
				}else{
					//meta 必须指定 key 属性
					Logoo.warn("");
				}
			}
			
		}else{
			Logoo.warn("当前元描述列表 " + metaListId + "(" + metaListVersion + ")" +" ："+ metaListDescription+" 不包含任何元描述，放弃装载元描述列表");
			// Callers therefore get null rather than an empty list and must test for it.
			metaList = null;
		}
		return metaList;
	}

	public static void main(String[] args) {
		Platform.init("w:/gASHome/", "w:/gASHome/projects/sample_project/", "metalist", "cfgs/log4j.xml", "metalist");
		XMLMetaListLoader  loader = new XMLMetaListLoader();
		try {
			// The argument is a relative path that smartSearch resolves to a file.
			IMetaList metaList = loader.load(new BlurObject("cfgs/ml.metalist.xml"));
			Logoo.info(""+metaList);
		} catch (MetaListLoadException e) {
			e.printStackTrace();
		}
	}
	
}
