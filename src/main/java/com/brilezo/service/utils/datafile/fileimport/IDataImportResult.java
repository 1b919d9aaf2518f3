/*
 * Empty marker type for import results, adding only Serializable and Cloneable.
 */
package com.brilezo.service.utils.datafile.fileimport;

import java.io.Serializable;

public interface IDataImportResult extends Serializable, Cloneable
{
}
