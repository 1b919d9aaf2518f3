package com.brilezo.framework.www;

import com.brilezo.framework.IGASBean;

/**
 * @Description 描述信息、交易内容的顶层接口
 *
 */
public interface IWhat extends IGASBean {

}
