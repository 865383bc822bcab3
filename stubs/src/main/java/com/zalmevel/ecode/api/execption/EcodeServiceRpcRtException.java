// Stand-in for the custom-code product's remote call exception EcodeServiceRpcRtException.
package com.zalmevel.ecode.api.execption;

public class EcodeServiceRpcRtException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public EcodeServiceRpcRtException(String msg) {
        super(msg);
    }

    public String getMsg() {
        return getMessage();
    }
}
