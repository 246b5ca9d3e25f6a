// Library replacement for Cardinal Components: a component.
package dev.onyxstudios.cca.api.v3.component;

public interface ComponentV3 extends Component {
}
