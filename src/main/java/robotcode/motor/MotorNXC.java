/*
 * Renders a motor block as NXC source through the jCompilaC writer from Bloque.getJCC(), prefixing
 * the block's summary lines as comments. getMotorNXCText picks the output-port constant that
 * getCuerpoC then passes to each motor call.
 */
package robotcode.motor;

import robotcode.Bloque;
import robotcode.compila.jCompilaC;

public class MotorNXC extends Motor
{

    protected MotorNXC(TipoPinMotor n)
    {
        super(n);
    }

    protected MotorNXC(Motor n)
    {
        super(n);
    }

    /**
     * Without a partner the name is OUT_ plus the pin, e.g. OUT_B; with one, both pins appear in
     * A-B-C order, so B with partner A gives OUT_AB and C with partner A gives OUT_AC. A null pin
     * yields ErrorFatal.
     */
    public String getMotorNXCText()
    {
        String sMotor = "OUT_";
        if (haySincronizacion())
        {
            if (nMotor == null) return "ErrorFatal";
            switch (nMotor)
            {
                case A:
                    sMotor += "A" + sincronizado;
                    break;
                case B:
                    if (sincronizado == TipoPinMotor.A) sMotor += 'A';
                    sMotor += "B";
                    if (sincronizado == TipoPinMotor.C) sMotor += 'C';
                    break;
                case C:
                    sMotor += sincronizado + "C";
                    break;
            }
        }
        else
        {
            sMotor += nMotor;
        }
        return sMotor;
    }

    /**
     * Empty lines are skipped, so a block with no motor adds no comment.
     */
    public void insertaComentarioMotores(jCompilaC jCC, Bloque b)
    {
        String[] s = toString().split("\n");
        for (int i = 0, j = s.length; i < j; i++)
        {
            if (s[i].length() > 0)
            {
                jCC.insertaTexto(b.agregaNivel());
                jCC.insertaComentario("// " + s[i] + "\n");
            }
        }
    }

    @Override
    public String getCuerpoC(Bloque b)
    {
        jCompilaC jCC = Bloque.getJCC();
        // Stop-all is written before anything else, as Off(OUT_ABC).
        if (altoTodos)
        {
            jCC.insertaTexto(b.agregaNivel());
            jCC.insertaFuncion("Off(");
            jCC.insertaAzul("OUT_ABC");
            jCC.insertaFuncion(");\n");
        }

        String out = "", sMotor = getMotorNXCText();
        insertaComentarioMotores(jCC, b);
        jCC.insertaTexto(b.agregaNivel());
        // Conditions 0 and 2 start the motor, plain or synchronized with the partner percentage;
        // condition 2 then waits valorCondicion ms, and coast wins over stop when both are set.
        switch (nCondicion)
        {
            case 0:
            case 2:
                if (hayMotor())
                {
                    if (!haySincronizacion())
                    {
                        out += jCC.insertaFuncion("OnFwd(") + jCC.insertaAzul(sMotor) + jCC.insertaFuncion(",") + jCC.insertaTexto(getTextoVelocidad() + ");\n");
                    }
                    else
                    {
                        out += jCC.insertaFuncion("OnFwdSync(") + jCC.insertaAzul(sMotor) + jCC.insertaFuncion(",") + jCC.insertaTexto(getTextoVelocidad() + ", " + getTextoSincronizacion() + ");\n");
                    }
                }
                if (nCondicion == 2)
                {
                    jCC.insertaTexto(b.agregaNivel());
                    out += jCC.insertaFuncion("Wait(") + jCC.insertaAzul(getTextoCondicion()) + jCC.insertaFuncion(")") + jCC.insertaTexto(";\n");
                }
                if (coast)
                {
                    jCC.insertaTexto(b.agregaNivel());
                    out += jCC.insertaFuncion("Coast(") + jCC.insertaAzul(sMotor) + jCC.insertaFuncion(");\n");
                }
                else if (alto)
                {
                    jCC.insertaTexto(b.agregaNivel());
                    out += jCC.insertaFuncion("Off(") + jCC.insertaAzul(sMotor) + jCC.insertaFuncion(");\n");
                }
                break;
            // Degree mode uses one RotateMotorEx call with speed, degrees, sync percentage, the
            // sync flag and the stop flag; coast is not used here.
            case 1:
                if (hayMotor())
                {
                    out += jCC.insertaFuncion("RotateMotorEx(") + jCC.insertaAzul(sMotor) + jCC.insertaFuncion(",") + jCC.insertaTexto(getTextoVelocidad()) + jCC.insertaFuncion(",") + jCC.insertaTexto(getTextoCondicion()) + jCC.insertaFuncion(",") + 
                        jCC.insertaTexto(getTextoSincronizacion()) + jCC.insertaFuncion(",") + 
                        jCC.insertaAzul(haySincronizacion() + "," + alto + ");\n");
                }
                break;
        }
        // out collects what the insert calls return, alongside the writes they make to jCC.
        return out;
    }
}
