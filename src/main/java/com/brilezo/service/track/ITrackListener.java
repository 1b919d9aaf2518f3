/*
 * An empty interface, so implementing it adds no methods and no obligations.
 */
package com.brilezo.service.track;

public interface ITrackListener
{
}
