package com.dh.exception;

public class IDpsdkCoreException extends Exception {	
	/**
	 * 序列号
	 */
	private final static long serialVersionUID = 1L;
	/**
	 * 没有错误
	 */
	public static final int IDPSDKCORE_NO_ERROR = 0;
	
	/**
	 * Stays IDPSDKCORE_NO_ERROR unless the two-argument constructor supplies a code.
	 */
	private int mErrorCode = IDPSDKCORE_NO_ERROR;
	
	/**
	 * 获取错误码
	 * @return 错误码
	 */
	public int getErrorCode()
	{
		return mErrorCode;
	}
	/**
	 * 构造函数
	 */
	public IDpsdkCoreException() {
	}
	/**
	 * 构造错误信息
	 * @param strMessage	错误信息
	 */
	public IDpsdkCoreException(String strMessage)
	{
		super(strMessage);
	}
	/**
	 * 构造异常类，错误信息，错误码
	 * @param strMessage	错误信息
	 * @param nCode		错误码
	 */
	public IDpsdkCoreException(String strMessage, int nCode )
	{
		// Only this constructor sets the error code; the others leave it at IDPSDKCORE_NO_ERROR.
		super(strMessage);
		mErrorCode = nCode;
	}

}
