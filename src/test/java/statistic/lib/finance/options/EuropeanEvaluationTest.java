package statistic.lib.finance.options;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class EuropeanEvaluationTest {

    /**
     * The argument order is yield q first, then S, K, r, sigma and T.
     */
    private final EuropeanEvaluation eval = new EuropeanEvaluation();

    @Test
    void blackScholesWithoutYield() {
        // S=100, K=100, r=5%, sigma=20%, T=1
        assertEquals(10.4506, eval.callWithYield(0.0, 100, 100, 0.05, 0.2, 1.0), 1e-4);
        // Parity check: 10.4506 - 5.5735 = 4.8771 = 100 - 100 e^(-0.05).
        assertEquals(5.5735, eval.putWithYield(0.0, 100, 100, 0.05, 0.2, 1.0), 1e-4);
    }

    @Test
    void blackScholesMertonWithYield() {
        // index option S=930, K=900, r=8%, q=3%, sigma=20%, T=2/12: call 51.83, put 14.55
        double c = eval.callWithYield(0.03, 930, 900, 0.08, 0.2, 2.0 / 12);
        double p = eval.putWithYield(0.03, 930, 900, 0.08, 0.2, 2.0 / 12);
        assertEquals(51.83, c, 0.005);
        assertEquals(14.55, p, 0.005);
        // put-call parity: c - p = S e^(-qT) - K e^(-rT)
        assertEquals(930 * Math.exp(-0.03 / 6) - 900 * Math.exp(-0.08 / 6), c - p, 1e-6);
    }

    @Test
    void gammaWithAndWithoutYield() {
        EuropeanGamma gamma = new EuropeanGamma();
        // S=K=100, r=5%, sigma=20%, T=1: n(0.35) / 20 = 0.018762
        assertEquals(0.018762, gamma.optionGammaWithYield(0.0, 100, 100, 0.05, 0.2, 1.0), 1e-6);
        // with yield: S=100, K=100, r=5%, q=3%, sigma=20%, T=1: e^(-qT) n(d1) / (S sigma sqrt(T)) = 0.018974
        assertEquals(0.018974, gamma.optionGammaWithYield(0.03, 100, 100, 0.05, 0.2, 1.0), 1e-6);
    }
}
