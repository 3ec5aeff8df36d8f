package robotcode.motor;

import robotcode.Bloque;
import robotcode.compila.jCompilaC;

/**
 * Código de un motor en los lenguajes tipo C, en el orden de MotorNXC: alto a todos, arranque,
 * espera en ms o giro en grados, y alto o libre al terminar. Cada lenguaje da sus instrucciones.
 */
abstract class MotorC extends Motor
{

    MotorC(TipoPinMotor n)
    {
        super(n);
    }

    MotorC(Motor m)
    {
        super(m);
    }

    /** Arranca el motor, y el sincronizado si lo hay, a la velocidad. */
    abstract String arranca();

    /** Espera los ms de la condición. */
    abstract String espera();

    /** Gira el motor los grados de la condición; al final se detiene si hay alto. */
    abstract String gira();

    /** Detiene el motor: libre (coast) o frenado. */
    abstract String detiene(boolean libre);

    /**
     * Stops all three outputs, not just this motor.
     */
    abstract String detieneTodos();

    @Override
    public String getCuerpoC(Bloque b)
    {
        String out = "";
        // Stopping all motors always comes first, even when no motor is chosen.
        if (altoTodos) out += inserta(b, detieneTodos());
        switch (nCondicion)
        {
            // Condition 0 starts the motor and returns. Condition 2 also waits before stopping.
            // coast wins over alto when both are set.
            case 0:
            case 2:
                if (hayMotor()) out += inserta(b, arranca());
                if (nCondicion == 2) out += inserta(b, espera());
                if (hayMotor() && (coast || alto)) out += inserta(b, detiene(coast));
                break;
            // gira writes its own stop, so coast is not used here. Any other value writes only the
            // stop-all line.
            case 1:
                if (hayMotor()) out += inserta(b, gira());
                break;
        }
        return out;
    }

    /** Escribe cada línea de s al nivel del bloque. */
    static String inserta(Bloque b, String s)
    {
        jCompilaC jCC = Bloque.getJCC();
        String out = "";
        // Multi-line instructions are split so that each line gets the block's indentation, for
        // example "a;\nb;" becomes two lines.
        for (String linea : s.split("\n"))
        {
            out += jCC.insertaTexto(b.agregaNivel()) + jCC.insertaFuncion(linea + "\n");
        }
        return out;
    }
}
