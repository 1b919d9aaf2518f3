/*
 * Base database service on the Service class in which query, count, delete, update, procedure,
 * startTransaction and stopTransaction throw NoSuchServiceMethodException, so real work comes only
 * from subclasses that override them. procedureResultSet behaves differently: it returns null
 * without throwing. A caller of an adapter that does not override it therefore gets no error and
 * must handle a null result.
 */
package com.brilezo.service.database;

import com.brilezo.service.NoSuchServiceMethodException;
import com.brilezo.service.Service;
import com.brilezo.service.ServiceException;

public class DataBaseServiceAdapter extends Service implements IDataBaseSevice {

	@Override
	public IQueryReturn query(IQueryParam param, IQueryOrderParam orderParam,
			IQueryPageParam pageParam) throws ServiceException {
		throw new NoSuchServiceMethodException();
	}

	@Override
	public ICountReturn count(ICountParam param) throws ServiceException {
		throw new NoSuchServiceMethodException();
	}

	@Override
	public IDeleteReturn delete(IDeleteParam param) throws ServiceException {
		throw new NoSuchServiceMethodException();
	}

	@Override
	public IUpdateReturn update(IUpdateParam param) throws ServiceException {
		throw new NoSuchServiceMethodException();
	}

	@Override
	public IProcedureReturn procedure(IProcedureParam param)
			throws ServiceException {
		throw new NoSuchServiceMethodException();
	}
	
	@Override
	public IProcedureReturn procedureResultSet(IProcedureParam param)
			throws ServiceException {
		// Unlike every other operation in this class, this one returns null instead of throwing,
		// so callers must check the result for null.
		return null;
	}

	@Override
	public IStartTransactionReturn startTransaction(
			IStartTransactionParam param) throws ServiceException {
		throw new NoSuchServiceMethodException();
	}

	@Override
	public IStopTransactionReturn stopTransaction(IStopTransactionParam param)
			throws ServiceException {
		throw new NoSuchServiceMethodException();
	}

	public static void main(String[] args) {
	}

}
