/*
 * Reads text through a chain of three levels: words_result, then the inner field, then words. Each
 * level can be null, so reading the text needs a null check at every step.
 */
package com.quadavan.app.bean.personal;

/**
 * 营业执照识别结果
 */
public class PersonalOrcBean {
    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {
        private u5355u4f4du540du79f0Bean 单位名称;

        /**
         * The getter returns the inner object, not its text; call getWords on the result.
         */
        public u5355u4f4du540du79f0Bean get单位名称() {
            return 单位名称;
        }

        public static class u5355u4f4du540du79f0Bean {
            private String words;

            public String getWords() {
                return words;
            }
        }
    }
}
