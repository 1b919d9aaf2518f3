/*
 * A service type that extends IService without adding any methods of its own.
 */
package com.brilezo.service.track;

import com.brilezo.service.IService;

public interface ITrackService
extends IService
{
}
