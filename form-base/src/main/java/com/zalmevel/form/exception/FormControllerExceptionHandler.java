/*
 * Turns exceptions thrown from the form controller and action packages into failed WeaResult
 * bodies, choosing the message by exception type. Constraint violations are rewrapped and passed
 * through the same default handler, so there is one logging and mapping path. The
 * ResponseBodyAdvice side clears FormContext whenever Spring asks whether it supports a response.
 * It then returns false, so response bodies are never rewritten.
 */
package com.zalmevel.form.exception;

import com.zalmevel.common.base.entity.result.WeaResult;
import com.zalmevel.common.base.enumeration.result.WeaResultCodeEnum;
import com.zalmevel.common.form.context.FormContext;
import com.zalmevel.common.form.exception.FormException;
import com.zalmevel.common.i18n.label.SystemEnv;
import com.zalmevel.ebuilder.common.exception.AccessDeniedException;
import com.zalmevel.ebuilder.common.exception.BusinessException;
import com.zalmevel.ebuilder.common.exception.ExceptionUtil;
import com.zalmevel.ebuilder.common.exception.ParamValidateException;
import com.zalmevel.ecode.api.execption.EcodeServiceRpcRtException;

import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.MethodParameter;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.http.MediaType;
import org.springframework.http.converter.HttpMessageConverter;
import org.springframework.http.server.ServerHttpRequest;
import org.springframework.http.server.ServerHttpResponse;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;
import org.springframework.web.servlet.mvc.method.annotation.ResponseBodyAdvice;

/**
 * 全局的的异常拦截
 */
@RestControllerAdvice(
        //拦截controller抛出的异常
        basePackages = {"com.zalmevel.form.controller", "com.zalmevel.form.action"}
)
@Order(Ordered.HIGHEST_PRECEDENCE)
public class FormControllerExceptionHandler implements ResponseBodyAdvice<Object> {

    protected static final Logger logger = LoggerFactory.getLogger(FormControllerExceptionHandler.class);

    @ExceptionHandler(ConstraintViolationException.class)
    public WeaResult<Object> validateFailedExceptionHandler(ConstraintViolationException e) {
        // Rewrapped so that the type checks below decide the reply, while the constraint message
        // is kept.
        return defaultExceptionHandler(new ParamValidateException(e.getMessage()));
    }


    /**
     * 业务中可预知的异常情况, 将异常信息返回给调用人看
     */
    @ExceptionHandler(Exception.class)
    public WeaResult<Object> defaultExceptionHandler(Exception e) {

        logger.error("全局异常捕获成功，异常信息={}", e.getMessage(), e);
        //业务异常, 暂时包含RuntimeException, 其他异常需要从Controller主动抛出
        if (e instanceof FormException) {
            // Branches are tested top to bottom, so the RuntimeException branch only sees runtime
            // exceptions that none of the more specific types above matched.
            return WeaResult.fail(e.getMessage(), true);
        } else if (e instanceof AccessDeniedException) {
            int type = ((AccessDeniedException) e).getType();
            // The access-denied type number becomes the message text under the ACCESS_DENIED code;
            // for example, type 2 is sent as "2".
            return WeaResult.fail(WeaResultCodeEnum.ACCESS_DENIED.getCode(), type + "", true);
        } else if (e instanceof BusinessException) {
            // When the cause is a remote ecode call failure, that failure's own message is shown
            // instead of the page message.
            if (e.getCause() != null && e.getCause() instanceof EcodeServiceRpcRtException) {
                return WeaResult.fail(((EcodeServiceRpcRtException) e.getCause()).getMsg(), true);
            }
            return WeaResult.fail(((BusinessException) e).getLogMsgForPage(), true);
        } else if (e instanceof RuntimeException) {
            String mesage = e.getMessage();
            // Messages longer than 100 characters are cut to the first 100; for example, a
            // 250-character message keeps characters 0–99. Null or blank messages are sent
            // unchanged.
            if (StringUtils.isNotBlank(mesage) && mesage.length() > 100) {
                    mesage = mesage.substring(0, 100);
            }
            return WeaResult.fail(mesage, true);
        } else if ("org.apache.dubbo.rpc.RpcException".equals(e.getClass().getName()) || "org.apache.dubbo.remoting.RemotingException".equals(e.getClass().getName())) {
            String serviceName = ExceptionUtil.getServiceName(e);

            // Label 87246 is looked up with the Chinese text as fallback, and its {service}
            // placeholder is filled with the name taken from the exception.
            return WeaResult.fail(SystemEnv.getHtmlLabelName(87246L, "程序异常，{service}服务接口调用异常。").replace("{service}", serviceName), false);

        }

        //未知异常, 不返回异常信息给调用人看
        return WeaResult.fail(SystemEnv.getHtmlLabelName(59896L, "程序异常"), false);
    }

    @Override
    public boolean supports(MethodParameter methodParameter, Class<? extends HttpMessageConverter<?>> aClass) {
        // Spring calls this for each response from the advised packages, which makes it the point
        // where FormContext is cleared. Returning false means beforeBodyWrite is not invoked and
        // bodies are left as they are.
        FormContext.clean();
        return false;
    }

    @Override
    public Object beforeBodyWrite(Object body, MethodParameter methodParameter, MediaType mediaType, Class<? extends HttpMessageConverter<?>> aClass, ServerHttpRequest serverHttpRequest, ServerHttpResponse serverHttpResponse) {

        return null;
    }
}
