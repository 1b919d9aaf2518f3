/*
 * Contract for GPS entities, adding nothing beyond IGASBean.
 */
package com.brilezo.framework.gps;

import com.brilezo.framework.IGASBean;

public interface IGpsEntity extends IGASBean {

}
