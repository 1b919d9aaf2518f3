package com.brilezo.framework.geo;

import com.brilezo.framework.IBytable;
import com.brilezo.framework.ILogable;

import java.io.Serializable;

/**
 * 地图图层接口<br>
 */
public interface IMapLayer extends Serializable, Cloneable, ILogable, IBytable{
}
