/*
 * Forwards each procedure-loader operation to a delegate IProcedureLoader, which is resolved by
 * class name through ImplLoader. load must be called first: it resolves the delegate through
 * getLoader and stores it in procedureLoader. platformCmdHelp, stopModule, platformCmd and getCfg
 * all read that field, so calling any of them before load dereferences null.
 */
package com.brilezo.platform.module.loader.secure;

import com.brilezo.framework.utils.ImplLoader;
import com.brilezo.framework.utils.collection.BlurObject;
import com.brilezo.platform.module.loader.ILoader;
import com.brilezo.platform.module.loader.IStarter;
import com.brilezo.platform.module.loader.ModuleLoadException;
import com.brilezo.platform.module.loader.procedure.IProcedureLoader;
import com.brilezo.platform.module.loader.procedure.ProcedureLoaderCfg;

import java.util.List;
import java.util.Map;

/**
 * 加密进程装载器基类
 */
public class SecureProcedureLoader extends ClassLoader implements IProcedureLoader {
    private IProcedureLoader procedureLoader;

    @Override
    public List<String> platformCmdHelp() {
        return procedureLoader.platformCmdHelp();
    }

    @Override
    public void stopModule() {
        procedureLoader.stopModule();
    }

    /**
     * Asks ImplLoader for an IProcedureLoader under one fixed implementation class name. A null
     * result becomes a SecureLoadException, so this method never returns null.
     */
    public ILoader getLoader() throws SecureLoadException {
        IProcedureLoader loader = null;
        
        loader = (IProcedureLoader) ImplLoader.impl(
                    "com.brilezo.platform.module.loader.procedure.ProcedureLoader",
                    IProcedureLoader.class);
        
        if ( loader == null ) {
            throw new SecureLoadException(
                    "无法获取加密的进程装载器，请确认获得了合法的授权和正确的发布，如有问题联系：devuser(support@mail.example)");
        }
        
        return loader;
    }

    @Override
    public void load(IStarter starter, BlurObject args) throws ModuleLoadException {
        // The delegate is resolved again on every call to load, replacing any earlier one, before
        // load is forwarded to it.
        procedureLoader = (IProcedureLoader) getLoader();
        procedureLoader.load(starter, args);
    }
    
    @Override
    public Map<String, String> platformCmd(Map<String, BlurObject> cmdMap) {
        return procedureLoader.platformCmd(cmdMap);
    }

    @Override
    public ProcedureLoaderCfg getCfg() {
        return procedureLoader.getCfg();
    }
    
    public static void main(String[] args) {
    
    }
}
