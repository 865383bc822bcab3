// Stand-in for the publishing kit's RPC builder PublishKitRuntimeUtil: hands back the local bean of the asked type.
package com.zalmevel.publishkit.api.util;

import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

@Service
public class PublishKitRuntimeUtil {

    private final ApplicationContext context;

    public PublishKitRuntimeUtil(ApplicationContext context) {
        this.context = context;
    }

    /** All apps run in this one service, so the group and app id select nothing beyond the type. */
    public <T> T buildRpcService(Class<T> type, String group, String appId) {
        return context.getBean(type);
    }
}
