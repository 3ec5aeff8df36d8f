package robotcode.declaracion;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;

import robotcode.Bloque;
import robotcode.ObjetosParaEventoBloque;
import robotcode.archivo.Archivo;
import robotcode.compila.TipoTexto;
import robotcode.compila.jCompilaC;
import robotcode.enums.TipoDato;
import robotcode.enums.TipoOEB;
import robotcode.enums.Util;

/**
 * Variable del algoritmo: tipo, nombre y valor inicial. Sin nombre no se usa.
 */
public class Variable {

    Tipo tipo = Tipo.Entero;
    String nombre;
    String valor;   // como se escribió: entero, o decimal en un Flotante
    /**
     * resetea clears both flags, so each variable is declared and initialised once per generation.
     */
    boolean declarada, inicializada;    // ya se escribió en el código

    public static Variable VariableImplementation() {
        return new Variable();
    }

    /**
     * Las variables se escriben igual en todos los lenguajes: la misma variable sirve al cambiar de
     * modo, y los bloques que la usan la siguen teniendo.
     */
    public static Variable UpdateVariable(Variable v, ObjetosParaEventoBloque o) {
        return v;
    }

    /**
     * Lee la siguiente variable; null al llegar a finVariables.
     */
    public static Variable lee(BufferedReader br) throws IOException {
        String s = br.readLine();
        if (s == null) {
            throw new IOException("El archivo termina antes de tiempo");
        }
        // Fields are split on ':': cad[1] is the type, cad[2] the name and cad[3] the initial
        // value.
        String[] cad = s.split(":");
        if (cad[0].equals(TipoOEB.finVariables.toString())) {
            return null;
        }
        Variable v = new Variable();
        // An unknown type name throws IllegalArgumentException.
        v.tipo = Tipo.valueOf(cad[1]);
        v.nombre = Util.leeExpresion(cad[2]);
        // The text "null" means there is no initial value.
        v.valor = cad[3].equals("null") ? null : cad[3];
        return v;
    }

    public void guardar(PrintStream p) {
        Archivo.addData(TipoDato.tipo, tipo + "", nombre + ":" + valor, p);
    }

    /**
     * Declara la variable, una sola vez, donde van las declaraciones.
     */
    public String getCabezaC(Bloque b) {
        if (nombre == null || declarada) {
            return "";
        }
        declarada = true;
        jCompilaC jCC = Bloque.getJCC();
        // Each declaration starts on its own line after the previous one.
        jCC.insertaNuevaLineaPos2();
        jCC.insertaPos2(tipo.value() + " ", TipoTexto.azul);
        jCC.insertaPos2(nombre + ";", TipoTexto.texto);
        return tipo.value() + " " + nombre + ";\n";
    }

    /**
     * Da a la variable su valor inicial, una sola vez, al nivel del bloque b.
     */
    public String getCuerpoC(Bloque b) {
        if (nombre == null || valor == null || inicializada) {
            return "";
        }
        inicializada = true;
        // The value is written as typed, e.g. "x = 2.5;".
        return Bloque.getJCC().insertaTexto(b.agregaNivel() + nombre + " = " + valor + ";\n");
    }

    public String getNombre() {
        return nombre;
    }

    public Tipo getTipo() {
        return tipo;
    }

    public void resetea() {
        declarada = false;
        inicializada = false;
    }

    @Override
    public String toString() {
        return nombre == null ? "" : nombre;
    }
}
