/*
 * Empty marker type for export results, adding only Serializable and Cloneable.
 */
package com.brilezo.service.utils.datafile.exportfile;

import java.io.Serializable;

public interface IDataExportResult extends Serializable, Cloneable
{
}
