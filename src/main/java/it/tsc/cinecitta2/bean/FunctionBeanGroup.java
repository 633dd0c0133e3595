/*
 * Serializable wrapper around a list of FunctionBean entries, so the list can be passed as a
 * single object.
 */
package it.tsc.cinecitta2.bean;

import java.io.Serializable;
import java.util.List;

public class FunctionBeanGroup implements Serializable{

    private List<FunctionBean> functionBeans;

    /**
     * The list stays null until setFunctionBeans is called.
     */
    public FunctionBeanGroup(){

    }

    public FunctionBeanGroup(List<FunctionBean> functionBeans) {
        this.functionBeans = functionBeans;
    }

    public List<FunctionBean> getFunctionBeans() {
        return functionBeans;
    }

    /**
     * The given list reference is stored directly, so later changes to that list show through
     * getFunctionBeans.
     */
    public void setFunctionBeans(List<FunctionBean> functionBeans) {
        this.functionBeans = functionBeans;
    }
}
