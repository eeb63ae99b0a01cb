/*
 * Lists entries under value.content with the same id and type_name fields as the search data bean,
 * but each item also carries a select flag that callers can change after the list is loaded, so
 * selection state lives on the item objects themselves.
 */
package com.quadavan.app.bean.home;

import java.util.List;

public class HomeCompanySearchDataTypeBean {
    private ValueBean value;

    public ValueBean getValue() {
        return value;
    }

    public static class ValueBean {
        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            private String id;
            private String type_name;
            /**
             * Defaults to false, and setSelect is the only mutator in ContentBean. For example, a
             * fresh item reads isSelect() as false until setSelect(true) is called.
             */
            private boolean select;

            public String getId() {
                return id;
            }

            public String getType_name() {
                return type_name;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
