// Stand-in for the host that loads this module: only the members that the module and its tests use.
package feign;

import feign.codec.Decoder;
import feign.codec.Encoder;

import javax.inject.Inject;

public class Feign {
  @Inject public Encoder encoder;
  @Inject public Decoder decoder;

  @dagger.Module(library = true)
  public static final class Defaults {
  }
}
