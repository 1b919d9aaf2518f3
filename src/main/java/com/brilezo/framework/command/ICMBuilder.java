/*
 * Adds no methods to IGCBuilder; ICommand.toCM takes this type.
 */
package com.brilezo.framework.command;

public abstract interface ICMBuilder
  extends IGCBuilder
{}
