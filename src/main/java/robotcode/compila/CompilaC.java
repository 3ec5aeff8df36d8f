/*
 * Builds the generated program in the jCompilaC window for the language in Main.modo. It first
 * checks that the main algorithm and every subroutine have a start block. It then writes the
 * header, marks the declaration point, writes one function per subroutine, and finally the entry
 * point. Each body is a state machine: a while loop over a switch on estado, with cases from the
 * start block's escribeCasos and FIN (-1) ending the loop. Declarations inserted through
 * insertaPos2 land at the point set by marcaPos2.
 */
package robotcode.compila;

import java.io.IOException;
import java.util.List;

import robotcode.Bloque;
import robotcode.FrameError;
import robotcode.Main;
import robotcode.ObjetosParaEventoBloque;
import robotcode.declaracion.Variable;
import robotcode.enums.Modo;
import robotcode.subrutina.SubRutina;

/**
 * Genera el código del algoritmo para el lenguaje de Main.modo: una máquina de estados con un
 * caso por bloque, que empieza en el bloque de inicio y termina en el estado FIN.
 */
public class CompilaC {

    public static void muestraCodigo() throws IOException {
        ObjetosParaEventoBloque o = Main.getObjetoParaBloque();
        // If a start block is missing, nothing is generated and the alert is the only output.
        if (o.getBloqueInicio() == null) {
            FrameError.alerta("El algoritmo no tiene bloque de inicio");
            return;
        }
        for (SubRutina s : Main.hashSubRutina.values()) {
            if (s.getObjetos().getBloqueInicio() == null) {
                FrameError.alerta("La subrutina " + s.nombre + " no tiene bloque de inicio");
                return;
            }
        }
        jCompilaC jCC = Bloque.getJCC();
        // limpia also resets pos2 to 0, which is why marcaPos2 must be called after the header is
        // written.
        jCC.limpia();
        jCC.insertaComentario("// Código generado por RobotCode para " + Main.modo + "\n");
        if (Main.modo == Modo.ANSIC) {
            jCC.insertaAzul("#include <stdio.h>\n");
        } else if (Main.modo == Modo.PICC) {
            jCC.insertaAzul("#include <16F877A.h>\n");
        }
        jCC.insertaAzul("#define ");
        jCC.insertaTexto("FIN -1\n");
        // Declarations inserted later go here, after the FIN define and before the subroutine
        // functions.
        jCC.marcaPos2();
        jCC.insertaTexto("\n\n");
        for (SubRutina s : Main.hashSubRutina.values()) {
            escribeFuncion(jCC, s);
        }
        // NXC and RobotC get a task, ANSIC an int main, and Arduino a setup function, with estado
        // as a global so its value carries from setup into each call to loop.
        switch (Main.modo) {
            case NXC:
            case RobotC:
                jCC.insertaAzul("task ");
                jCC.insertaFuncion("main");
                break;
            case Arduino:
                jCC.insertaAzul("int ");
                jCC.insertaTexto("estado;\n\n");
                jCC.insertaAzul("void ");
                jCC.insertaFuncion("setup");
                break;
            case ANSIC:
                jCC.insertaAzul("int ");
                jCC.insertaFuncion("main");
                break;
            default:
                jCC.insertaAzul("void ");
                jCC.insertaFuncion("main");
        }
        jCC.insertaTexto("()\n{\n");
        // Arduino already declared estado globally, so only the other languages declare it
        // locally; serial output is opened only when debugging.
        if (Main.modo == Modo.Arduino) {
            if (Main.depuracion) {
                jCC.insertaFuncion("    Serial.begin(9600);\n");
            }
        } else {
            jCC.insertaAzul("    int ");
            jCC.insertaTexto("estado;\n");
        }
        Bloque.escribeDeclaraciones(o);
        // For Arduino this initial state is set in setup, and the machine below goes into loop.
        jCC.insertaTexto("    estado = " + Bloque.estado(o.getBloqueInicio()) + ";\n");
        if (Main.modo == Modo.Arduino) {
            jCC.insertaTexto("}\n\n");
            jCC.insertaAzul("void ");
            jCC.insertaFuncion("loop");
            jCC.insertaTexto("()\n{\n");
        }
        escribeMaquina(jCC, o);
        if (Main.modo == Modo.ANSIC) {
            jCC.insertaAzul("    return ");
            jCC.insertaTexto("0;\n");
        }
        jCC.insertaTexto("}\n");
        jCC.setVisible(true);
    }

    /**
     * El ciclo de la máquina de estados, con un caso por bloque desde el inicio.
     */
    static void escribeMaquina(jCompilaC jCC, ObjetosParaEventoBloque o) {
        jCC.insertaAzul("    while ");
        jCC.insertaTexto("(estado != FIN)\n    {\n");
        jCC.insertaAzul("        switch ");
        jCC.insertaTexto("(estado)\n        {\n");
        o.getBloqueInicio().escribeCasos();
        jCC.insertaTexto("        }\n    }\n");
    }

    /**
     * La subrutina como función: recibe sus dos primeras variables (valor1 y valor2) y regresa la
     * última; sin variables no recibe nada y regresa 0.
     */
    static void escribeFuncion(jCompilaC jCC, SubRutina s) {
        ObjetosParaEventoBloque o = s.getObjetos();
        List<Variable> v = o.getSAtributos();
        String parametros = "";
        // At most two parameters are taken; with int variables a, b and c, the header is "int
        // name(int valor1, int valor2)" and c is returned.
        for (int i = 0; i < Math.min(2, v.size()); i++) {
            parametros += (i > 0 ? ", " : "") + v.get(i).getTipo().value() + " valor" + (i + 1);
        }
        Variable ultima = v.isEmpty() ? null : v.get(v.size() - 1);
        // The return type is the last variable's type, so with a single variable that variable is
        // both the parameter and the result.
        jCC.insertaAzul(ultima == null ? "int " : ultima.getTipo().value() + " ");
        jCC.insertaFuncion(s.nombre);
        jCC.insertaTexto("(" + parametros + ")\n{\n");
        jCC.insertaAzul("    int ");
        jCC.insertaTexto("estado;\n");
        Bloque.escribeDeclaraciones(o);
        for (int i = 0; i < Math.min(2, v.size()); i++) {
            // Parameters are copied into the subroutine's variables after the declarations and
            // before the first state is set.
            jCC.insertaTexto("    " + v.get(i) + " = valor" + (i + 1) + ";\n");
        }
        jCC.insertaTexto("    estado = " + Bloque.estado(o.getBloqueInicio()) + ";\n");
        escribeMaquina(jCC, o);
        jCC.insertaAzul("    return ");
        jCC.insertaTexto((ultima == null ? "0" : ultima.toString()) + ";\n}\n\n");
    }

    /**
     * Instrucción que muestra el número del estado: en la pantalla del ladrillo o en la consola.
     */
    public static String muestraEstado(String estado) {
        // PICC falls to the default branch, which ends the line with "\r\n".
        switch (Main.modo) {
            case NXC:
                return "NumOut(0, LCD_LINE1, " + estado + ", DRAW_OPT_CLEAR_WHOLE_SCREEN);\n";
            case RobotC:
                return "nxtDisplayTextLine(0, \"E%d\", " + estado + ");\n";
            case Arduino:
                return "Serial.println(" + estado + ");\n";
            case ANSIC:
                return "printf(\"E%d\\n\", " + estado + ");\n";
            default:
                return "printf(\"E%d\\r\\n\", " + estado + ");\n";
        }
    }
}
