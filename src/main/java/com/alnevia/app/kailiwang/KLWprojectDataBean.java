/*
 * Pairs one KLWProductBean with a Count string, and nests a wrapper holding a list of such pairs.
 */
package com.alnevia.app.kailiwang;

import com.alnevia.base.BaseBean;
import com.alnevia.base.HttpBaseBean;

import java.util.List;

public class KLWprojectDataBean  extends BaseBean {
    private KLWProductBean Data;
    /**
     * Kept as text; parse it before doing arithmetic.
     */
    private String Count;

    public KLWProductBean getData() {
        return this.Data;
    }

    public void setData(KLWProductBean value) {
        this.Data = value;
    }

    public String getCount() {
        return Count;
    }

    public void setCount(String value) {
        this.Count = value;
    }

    /**
     * Data is typed as a list of product-and-count entries.
     */
    public class HttpKLWprojectDataBean extends HttpBaseBean {
        private List<KLWprojectDataBean> Data;

        public List<KLWprojectDataBean> getData() {
            return Data;
        }

        /**
         * The parameter shares the field's name, so this.Data is needed to assign the field
         * instead of the parameter.
         */
        public void setData(List<KLWprojectDataBean> Data) {
            this.Data = Data;
        }
    }
}
