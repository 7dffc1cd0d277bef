/*
 * Holds a list of Programa entries, each nesting Categoria entries, a Thumb and a
 * ClassificacaoEtaria. All four classes are inner classes of this model.
 */
package br.com.cyvitia.app.models_v3;

public class ShowsMoreViewsModel {
    public java.util.List<Programa> programas;

    /**
     * This is a non-static inner class, so creating one with new needs an enclosing
     * ShowsMoreViewsModel instance; the same holds for the other three.
     */
    public class Programa{
        public String nome;
        public String id;
        public String slug;
        public String descricao;
        public java.util.List<Categoria> categorias;
        public Thumb thumb;
        public ClassificacaoEtaria classificacaoEtaria;
    }

    public class ClassificacaoEtaria{
        public String nome;
        public String id;
    }

    public class Thumb{
        public String url;
        public String id;
    }

    public class Categoria{
        public String nome;
        public String id;
    }
}
