// Stand-in for DataFixerUpper's App: a value of kind F, here only a type marker for record codec fields.
package com.mojang.datafixers.kinds;

public interface App<F, A> {
}
