package app.search2;

import androidx.compose.runtime.internal.StabilityInferred;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CharIterator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.CharRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Scores how alike two characters are for search: 0 when they are equal, 0.5 for a listed similar
 * pair, and 1 otherwise. The similar pairs are katakana from the range ァ to ヶ whose canonical
 * decomposition starts with the same character. The set is built once, on first use, through a
 * lazy value and holds ordered CharPair keys. Callers share the single INSTANCE.
 */
@StabilityInferred(parameters = 0)
public final class CharSimilarity {
    @NotNull
    public static final CharSimilarity INSTANCE = new CharSimilarity();
    public static final int $stable = 8;

    /**
     * Computed on the first getSimilarPairs call rather than at class load, because the nested
     * scan normalizes every character of the range many times.
     */
    @NotNull
    public static final Lazy similarPairs = LazyKt.lazy(
            new Function0() {
                @Override
                public Object invoke() {
                    return CharSimilarity.similarPairs$lambda$0();
                }
            }
    );

    public final Set<CharPair> getSimilarPairs() {
        return (Set) similarPairs.getValue();
    }

    /**
     * Pair lookup is order-sensitive, but the builder adds both orders. So distance('バ', 'パ') and
     * distance('パ', 'バ') are both 0.5, while 'ハ' against 'キ' gives 1.0.
     */
    public final float distance(char a, char b) {
        if (a == b) {
            return 0.0F;
        } else {
            return getSimilarPairs().contains(new CharPair(a, b)) ? 0.5F : 1.0F;
        }
    }

    public static final Set similarPairs$lambda$0() {
        Set<CharPair> pairs = new LinkedHashSet();

        // Scans every ordered pair of the range, so each similar pair is added twice, once as (a,
        // b) and once as (b, a).
        Iterable<Character> outerRange = new CharRange('ァ', 'ヶ');
        Collection<Object> outerResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(outerRange, 10));

        Iterator<Character> outerIterator = outerRange.iterator();

        while (outerIterator.hasNext()) {
            char a = ((CharIterator) outerIterator).nextChar();
            Iterable<Character> innerRange = new CharRange('ァ', 'ヶ');
            Collection<Object> innerResults = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(innerRange, 10));

            Iterator<Character> innerIterator = innerRange.iterator();

            while (innerIterator.hasNext()) {
                char b = ((CharIterator) innerIterator).nextChar();
                // Characters with no decomposition normalize to themselves, so two distinct ones
                // never match. A pair needs a voiced or semi-voiced form: バ and パ both start with
                // ハ. Small forms such as ァ against ア stay apart.
                if (a != b) {
                    // NFD 分解後の先頭文字が同じ（例：「カ」と「ガ」）なら似た文字とみなす
                    char ea = Normalizer.normalize(String.valueOf(a), Normalizer.Form.NFD).charAt(0);
                    char eb = Normalizer.normalize(String.valueOf(b), Normalizer.Form.NFD).charAt(0);
                    if (ea == eb) {
                        pairs.add(new CharPair(a, b));
                    }
                }
                innerResults.add(Unit.INSTANCE);
            }
            outerResults.add(innerResults);
        }

        return pairs;
    }

    public static final class CharPair {
        public final char x;
        public final char y;

        public CharPair(char x, char y) {
            this.x = x;
            this.y = y;
        }

        @Override
        public boolean equals(@Nullable Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof CharPair)) {
                return false;
            } else {
                CharPair that = (CharPair) other;
                if (this.x != that.x) {
                    return false;
                } else {
                    return this.y == that.y;
                }
            }
        }

        @Override
        public int hashCode() {
            // Mixes both chars in order. x = 'a' (97) and y = 'b' (98) give 97 * 31 + 98 = 3105,
            // and swapping them gives 98 * 31 + 97 = 3135. This matches equals, which also tells
            // the two orders apart.
            int result = Character.hashCode(this.x);
            result = result * 31 + Character.hashCode(this.y);
            return result;
        }

        @Override
        @NotNull
        public String toString() {
            return "CharPair(x=" + this.x + ", y=" + this.y + ")";
        }
    }
}
